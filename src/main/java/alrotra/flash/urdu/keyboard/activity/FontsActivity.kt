/*
 * Hosts three tabs of keyboard font settings (font, size and color) in a ViewPager joined to a
 * TabLayout. The default shared preferences and their editor are kept in the companion object and
 * set in onCreate, so they can be reached statically. On each page change, the fragment at that
 * position is notified through FragmentInterface. The reset menu item writes default values and
 * reopens the screen.
 */
package alrotra.flash.urdu.keyboard.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import app.tabs.TabPagerAdapter

import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.extras.FragmentInterface

class FontsActivity : AppCompatActivity() {

    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var tabLayout: TabLayout


    companion object {
        /**
         * Both are assigned in onCreate. Reading them before any instance of this activity has
         * been created throws an exception.
         */
        lateinit var mSharedPreferences: SharedPreferences
        lateinit var editor: SharedPreferences.Editor
    }

    /**
     * Writes font 0, the medium size option, text size 15 and an empty color. commit saves them at
     * once, so the restarted screen reads the new values.
     */
    private fun resetFontPreferences() {
        editor.putInt("keyboard_font", 0)
        editor.putString("key_text_size_radio", "medium")
        editor.putInt("keyboard_key_text_size", 15)
        editor.putString("key_text_color", "")
        editor.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fonts)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_backarrow)
        toolbar.setNavigationOnClickListener { finish() }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = mSharedPreferences.edit()
        val tabTitles = ArrayList<String>().apply {
            add("Fonts")
            add("Size")
            add("Color")
        }
        val viewPager = findViewById<ViewPager>(R.id.pager)
        tabLayout = findViewById(R.id.tab_layout)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabTitles)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // instantiateItem returns the fragment already held for that position or creates it.
            // The cast requires every page fragment to implement FragmentInterface.
            override fun onPageSelected(position: Int) {
                (pagerAdapter.instantiateItem(
                    viewPager,
                    position
                )as FragmentInterface).onPageSelected()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_font, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After the reset, the screen finishes and is started again with its own intent. Both
        // transitions are set to 0 so the reopening is not animated.
        return if (item.itemId == R.id.font_reset) {
            resetFontPreferences()
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
            overridePendingTransition(0, 0)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
