/*
 * Sets up a screen with a back-arrow toolbar above two tabs, "Offline" and "Online", shown in a
 * ViewPager through TabPagerAdapter. The header list decides how many tabs there are and what they
 * are called. When the user settles on a page, the activity gets that page's fragment from the
 * adapter and calls its onPageSelected, so the page can refresh itself.
 */
package alrotra.flash.urdu.keyboard.extras

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import alrotra.flash.urdu.keyboard.R

class BgChangerActivity : AppCompatActivity() {

    private lateinit var mSharedPreferences: SharedPreferences
    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: TabPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_backgroung)

       var toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_backarrow)
        // The back arrow only finishes this activity, which returns the user to whatever screen
        // started it.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                finish()
            }
        })
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        mSharedPreferences.edit()

        // List order fixes tab order. Position 0 ("Offline") maps to ThemeFlagsFragment in the
        // adapter's getItem, and position 1 ("Online") maps to OnlineFlagsFragment.
        var headers: ArrayList<String> = ArrayList()
        headers.add("Offline")
        headers.add("Online")


        tabLayout = findViewById<View>(R.id.tab_layout) as TabLayout
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        val viewPager = findViewById<View>(R.id.pager) as ViewPager

        pagerAdapter = TabPagerAdapter(supportFragmentManager, headers)
        viewPager.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so it
        // must run after viewPager.adapter is assigned.
        tabLayout.setupWithViewPager(viewPager)

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Every page fragment must implement FragmentInterface, because the cast throws
            // otherwise. The page comes through the adapter's instantiateItem override, which also records it by
            // position.
            override fun onPageSelected(position: Int) {
                // Notify current fragment
                val page = pagerAdapter.instantiateItem(viewPager, position) as FragmentInterface
                page?.onPageSelected()
            }
        })
    }
}
