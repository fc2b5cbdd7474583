/*
 * Supplies a FragmentStatePagerAdapter with font tabs, and the page count and titles both come
 * from mTabHeader. instantiateItem records a weak reference to each fragment that the base class
 * creates through getItem or restores from saved state. destroyItem drops that entry before the
 * base class tears the page down. As a result, fragmentRefs holds only attached pages and never
 * keeps them alive.
 */
package app.tabs

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.flags.online.FontColorFragment
import app.flags.online.FontFragment
import app.flags.online.FontSizeFragment
import java.lang.ref.WeakReference

class TabPagerAdapter (fm: FragmentManager, private val mTabHeader: ArrayList<String>) :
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
        // Positions 0 to 2 map to distinct pages, and any higher position falls back to
        // FontFragment, so a header list longer than three repeats that page.
        return when (position) {
            0 -> { FontFragment()      }
            1 -> { FontSizeFragment()  }
            2 -> { FontColorFragment() }
            else -> {
                FontFragment()
            }
        }
    }
    
    
}
