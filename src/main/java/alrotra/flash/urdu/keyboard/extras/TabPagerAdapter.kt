/*
 * Supplies the fragments and tab titles for the pager. The title list sets the page count, and
 * getItem maps each position to a fragment class. instantiateItem and destroyItem keep a weak,
 * position-keyed map of live pages. Callers such as BgChangerActivity fetch pages through
 * instantiateItem, which hands back the fragment the state adapter already holds when one exists,
 * rather than a new instance.
 */
package alrotra.flash.urdu.keyboard.extras

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.flags.online.OnlineFlagsFragment
import app.flags.online.ThemeFlagsFragment
import java.lang.ref.WeakReference

class TabPagerAdapter(fm: FragmentManager, mTabHeader: ArrayList<String>) :
    FragmentStatePagerAdapter(fm) {
    /**
     * Weak references let pages be freed. Entries are keyed by position and removed when a page is
     * destroyed in destroyItem().
     */
    private val fragmentRefs = SparseArray<WeakReference<Fragment>>()
    private val titles: ArrayList<String>

    init {
        titles = mTabHeader
    }

    /**
     * The superclass creates the fragment or reuses the one it already has; the result is recorded
     * under its position before being returned.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        // Any position above 1 falls back to ThemeFlagsFragment. For example, a third title would
        // show a second ThemeFlagsFragment.
        return when (position) {
            0 -> ThemeFlagsFragment()
            1 -> OnlineFlagsFragment()
            else -> ThemeFlagsFragment()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Throws if position is past the end of titles; getCount keeps the pager inside that
        // range.
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The entry is removed before the superclass tears the page down, so the map never refers
        // to a destroyed page.
        fragmentRefs.remove(position)
        super.destroyItem(container, position, obj)
    }
}
