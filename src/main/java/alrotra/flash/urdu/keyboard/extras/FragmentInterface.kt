/*
 * Callback that tab page fragments implement to learn when their page is selected.
 */
package alrotra.flash.urdu.keyboard.extras

interface FragmentInterface {
    fun onPageSelected()
}
