/*
 * Lets the user pick a keyboard theme background from a one-column list and saves the choice in
 * default SharedPreferences, with an optional native ad among the themes. onCreate fills items
 * with one FlagItem per drawable and attaches StyleAdapter. When the ad settings allow,
 * loadNativeAd later inserts a UnifiedNativeAd at index 2 and pushes the list to the adapter
 * again. Binding reads the stored theme number and marks the matching row "Applied", shifting it
 * by one when an ad is present. The apply click reverses that mapping before saveTheme writes
 * preferences and rebinds every row.
 */
package alrotra.flash.urdu.keyboard.activity

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import app.resource.AdManager
import app.resource.viewholder.NativeAdViewHolder
import app.resource.config.AdConfig
import app.resource.model.FlagItem
import app.ads.nativead.PrefsHelper

import alrotra.flash.urdu.keyboard.R

class StyleActivity : AppCompatActivity() {

    // List of theme backgrounds the user can choose from
    private var themeDrawables = intArrayOf(
       R.drawable.ic_darkbrown,
       R.drawable.ic_readbck,
      R.drawable.ic_blueblck,
      R.drawable.ic_pinkback)

    /**
     * View types from getItemViewType: a row holding a UnifiedNativeAd uses VIEW_AD, and every
     * other row uses VIEW_THEME.
     */
    companion object {
        private const val VIEW_THEME = 0
        private const val VIEW_AD = 1
    }

    /**
     * Set true during binding once items is seen to contain an ad; it is what shifts a stored
     * theme number onto its list position.
     */
    var hasAd = false
    /**
     * Holds either a stored theme number or an adapter position, depending on the step; it is -1
     * until the first theme row binds or a click sets it.
     */
    private var selectedTheme: Int = -1
    /**
     * Assigned in onCreate before any row can be bound, since binding dereferences it with !!.
     */
    private var preferences: SharedPreferences? = null

    private lateinit var layoutManager: GridLayoutManager
    private var backgroundImage = false
    private var otherTheme = false
    /**
     * saveTheme puts every key on this one editor and commits them together.
     */
    lateinit var editor: SharedPreferences.Editor

    /**
     * Holds the themes in drawable order plus, after a successful load, an ad at index 2; the
     * adapter works from a copy made by setItems.
     */
    var items = ArrayList<Any>()
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: StyleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_themes)
        AdManager.getInstance(this).showBanner(findViewById<FrameLayout>(R.id.layoutBannerContainer),
          "","",this,true,true)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val backArrow = ContextCompat.getDrawable(this, R.drawable.ic_backarrow)
        toolbar.setNavigationIcon(backArrow)

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        populateItems()

        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = preferences!!.edit()

        // A span count of 1 makes the grid a single column.
        layoutManager = GridLayoutManager(this, 1)
        adapter = StyleAdapter()
        recyclerView = findViewById(R.id.list_theme)
        recyclerView.setHasFixedSize(true)

        // populateItems adds one item per drawable, so the list is non-empty here and the adapter
        // is attached.
        if (items.size > 0) {
            adapter.setItems(items)
            recyclerView.adapter=adapter
        }
        recyclerView.layoutManager=layoutManager

        // Ads load only when both config flags are on and the stored remove-ads flag is false;
        // otherwise the list holds only themes and hasAd stays false.
        if (AdConfig.adsEnabled && AdConfig.nativeAdsEnabled &&  !PrefsHelper.getInstance(this).getBoolean("Remove_adsNUKeyboard")) {
            loadNativeAd()
        }
    }

    override fun onDestroy() {
        // A loaded native ad holds its assets until it is destroyed.
        items.filterIsInstance<UnifiedNativeAd>().forEach { it.destroy() }
        super.onDestroy()
    }

    /**
     * Copies the ad's text assets into the ad view. When the ad has no icon or advertiser, that
     * view is hidden with INVISIBLE, which keeps its layout space. The casts expect a TextView,
     * TextView, Button and ImageView. setNativeAd comes last, so the view is tied to an ad whose
     * assets are already shown.
     */
    private fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        (adView.getHeadlineView() as TextView).setText(nativeAd.getHeadline())
        (adView.getBodyView() as TextView).setText(nativeAd.getBody())
        (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())

        val icon = nativeAd.getIcon()

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE)
        } else {
            (adView.getIconView() as ImageView).setImageDrawable(icon.getDrawable())
            adView.getIconView().setVisibility(View.VISIBLE)
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE)
        } else {
            (adView.getAdvertiserView() as TextView).setText(nativeAd.getAdvertiser())
            adView.getAdvertiserView().setVisibility(View.VISIBLE)
        }

        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad with the unit id from the main_native_id string resource. On success
     * the ad goes in at index 2, and setItems refreshes the adapter's copy. With four themes the
     * positions become theme 0, theme 1, ad, theme 2, theme 3. Load failures reach
     * StyleAdListener, which does nothing.
     */
    private fun loadNativeAd() {
        val adBuilder = AdLoader.Builder(this,
          resources.getString(R.string.main_native_id))
        adBuilder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                items.add(2, unifiedNativeAd)
                adapter.setItems(items)
            }
        })

        // Video options are left at their builder defaults.
        adBuilder.withNativeAdOptions(
          NativeAdOptions.Builder().setVideoOptions(VideoOptions
            .Builder().build())
            .build()
        )
        adBuilder.withAdListener(StyleAdListener())
        adBuilder.build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Stores the theme number with a text colour chosen by number: theme 0 and theme 2 each get
     * their own colour, and any other number gets the third. Clearing the background-image and
     * other-theme flags is what lets binding mark this theme Applied. commit writes synchronously
     * before notifyDataSetChanged rebinds every row, so each row reads the new value.
     */
    private fun saveTheme(selection: Int) {
        if (selection == 0) {
            editor.putString("key_text_color", "#000000")
        } else if (selection == 2) {
            editor.putString("key_text_color", "#187ab7")
        } else {
            editor.putString("key_text_color", "#FFFFFF")
        }
        editor.putInt("keyboard_theme", selection)
        editor.putBoolean("keyboard_thame_basic", true)
        editor.putBoolean("keyboard_background_imageb", false)
        editor.putBoolean("keyboard_theme_other", false)
        editor.commit()
        recyclerView.adapter!!.notifyDataSetChanged()
    }

    /**
     * Keeps its own copy of the list for the item count and view types.
     */
    inner class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var adapterItems = ArrayList<Any>()
        override fun getItemCount(): Int {
            return adapterItems.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (adapterItems[position] is UnifiedNativeAd) VIEW_AD else VIEW_THEME
        }

        @NonNull
        override fun onCreateViewHolder(
          @NonNull parent: ViewGroup,
          viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == VIEW_AD) {
                val unifiedNativeLayoutView = LayoutInflater.from(parent.context)
                  .inflate(
                    R.layout.nativeads_rec,
                    parent, false
                  )
                return NativeAdViewHolder(unifiedNativeLayoutView)
            }

            val itemView =
              LayoutInflater.from(parent.context).inflate(
                R.layout.theme_recycle_items,
                parent, false
              )


            return ThemeViewHolder(itemView)
        }

        /**
         * Theme rows read their FlagItem from the activity's items, which equals adapterItems
         * after each setItems call.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == VIEW_AD) {
                val unifiedNativeAd = adapterItems[position] as UnifiedNativeAd
                val adView: UnifiedNativeAdView =
                  (holder as NativeAdViewHolder).adView
                populateAdView(unifiedNativeAd, adView)
            } else {
                val itemHolder =
                  holder as ThemeViewHolder
                val styleModel =
                  items[position] as FlagItem
                var drawable: Drawable?
                if (styleModel.getDescription() != null) {
                    drawable = Drawable.createFromPath(styleModel.getDescription())
                    itemHolder.getCoverImageView().setImageDrawable(drawable)
                } else {
                    itemHolder.getCoverImageView()
                      .setImageResource(styleModel.getIndex())
                }

                // Read again for every bound row, so a value committed by saveTheme shows on the
                // next rebind.
                selectedTheme = preferences!!.getInt("keyboard_theme", 0)
                backgroundImage =
                  preferences!!.getBoolean("keyboard_background_imageb", false)
                otherTheme =
                  preferences!!.getBoolean("keyboard_theme_other", false)

                for (i in items.indices) {
                    if (items[i] is UnifiedNativeAd) {
                        hasAd = true
                    }
                }
                // The ad inserted at index 2 shifts the later themes by one position
                if (hasAd && selectedTheme > 1) {
                    // Example: stored theme 2 with an ad present becomes position 3, while themes
                    // 0 and 1 stay at positions 0 and 1.
                    selectedTheme++
                }
                // A row counts as applied only when neither the background-image flag nor the
                // other-theme flag is set. It then hides the apply icon and shows the Applied
                // button instead.
                if (position == selectedTheme && !backgroundImage && !otherTheme) {
                    itemHolder.getApplyImageView().setVisibility(View.GONE)
                    itemHolder.getApplyButtonTheme().setVisibility(View.VISIBLE)
                    itemHolder.getApplyTextView().setText("Applied")
                } else {
                    itemHolder.getApplyImageView().setVisibility(View.VISIBLE)
                    itemHolder.getApplyButtonTheme().setVisibility(View.GONE)
                    itemHolder.getApplyTextView().setText("Apply")
                }
            }
        }

        /**
         * Replaces the adapter's contents with a copy of the given list and redraws every row.
         */
        fun setItems(items: List<Any>) {
            adapterItems.clear()
            adapterItems.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Builds one FlagItem for each drawable in themeDrawables, in order, so a theme's list index
     * equals its stored theme number until an ad is inserted.
     */
    fun populateItems() {
        // Clearing first keeps repeated calls from adding the themes twice.
        items.clear()
        val itemCount = themeDrawables.size
        for (i in 0 until itemCount) {
            val item = FlagItem()
            item.setIndex(themeDrawables[i])
            items.add(item)
        }
    }

    /**
     * Row view for one theme; its click listener turns the row position back into a theme number
     * for saveTheme.
     */
    inner class ThemeViewHolder(v: View) : RecyclerView.ViewHolder(v){
        /**
         * Starts true and is set false once an ad is found in items; nothing in this class sets it
         * back to true.
         */
        private var applied = true

        private val coverImageView: ImageView =
          v.findViewById(R.id.coverImageView)

        private val applyImageView: ImageView =
          v.findViewById(R.id.applyImageView)

        private val applyImageView2 : ImageView = v.findViewById(R.id.applyImageView2)

        private val applyTextView : TextView =
          v.findViewById(R.id.applyTextView)

        private val applyButtonTheme : TextView = v.findViewById(R.id.applybuttontheme)

        @NonNull
        fun getCoverImageView(): ImageView {
            return coverImageView
        }
        @NonNull
        fun getApplyTextView() : TextView {
            return applyTextView
        }
        @NonNull
        fun getApplyButtonTheme() : TextView {
            return applyButtonTheme
        }
        @NonNull
        fun getApplyImageView() : ImageView{
            return applyImageView
        }

        fun isApplied(): Boolean {
            return applied
        }

        fun setApplied(applied: Boolean) {
            this.applied = applied
        }

        init {
            // Only the apply icon reacts to clicks on a theme row.
            applyImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    for (i in items.indices) {
                        if (items[i] is UnifiedNativeAd) {
                            setApplied(false)
                        }
                    }
                    // Without an ad, the position is the theme number. With an ad, positions 0 and
                    // 1 are still themes 0 and 1, and any later position is one past its theme:
                    // position 3 saves theme 2 and position 4 saves theme 3. Position 2 holds the
                    // ad row, which uses NativeAdViewHolder and so never runs this handler.
                    if (isApplied()) {
                        selectedTheme = adapterPosition

                        saveTheme(selectedTheme)
                    } else {
                        selectedTheme = adapterPosition

                        if (selectedTheme == 0 || selectedTheme == 1) {
                            selectedTheme = adapterPosition

                            saveTheme(selectedTheme)
                        } else {
                            // Skip the ad item that sits before this theme
                            selectedTheme = adapterPosition
                            selectedTheme--
                            saveTheme(selectedTheme)
                        }
                    }
                }
            })
        } }
}
