package app.tabs

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.flags.online.LandscapeBackgroundFragment
import app.flags.online.PortraitBackgroundFragment
import java.lang.ref.WeakReference

/**
 * Supplies a FragmentStatePagerAdapter with background tabs, and the page count and titles both
 * come from mTabHeader. instantiateItem records a weak reference to each fragment that the base
 * class creates through getItem or restores from saved state. destroyItem removes that entry
 * before the base class tears the page down. As a result, fragmentRefs tracks only attached pages
 * by position and never keeps them alive.
 */
class TabPagerAdapterAlt (fm: FragmentManager, private val mTabHeader: ArrayList<String>) :
    FragmentStatePagerAdapter(fm) {
    private val fragmentRefs: SparseArray<WeakReference<Fragment>> = SparseArray()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        println("destroyItem()")
        fragmentRefs.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        println("getCount()")
        return mTabHeader.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        println("getPageTitle()")
        return mTabHeader[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        println("instantiateItem()")
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getItem(position: Int) : Fragment {
        println("getItem()")
        // Position 1 gives the landscape page, while 0 and every other position give the portrait
        // page, so extra headers repeat it.
        return when (position) {
            0 -> {
                PortraitBackgroundFragment()
            }
            1 -> {
                LandscapeBackgroundFragment()
            }
            else -> {
                PortraitBackgroundFragment()
            }
        }
    }
    
    
}
