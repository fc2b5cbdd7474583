/*
 * Shows a grid of keyboard backgrounds and saves the tapped one to the default shared preferences.
 * The backgrounds are built-in drawables followed by image files found in a theme folder on
 * external storage. loadThemes builds the activity's item list, StyleAdapter shows a copy of it,
 * and an optional native ad is spliced in at index 2 once it loads. Because the ad shifts later
 * rows down by one, the click handler subtracts one before saving and the binder adds one after
 * reading, so the stored value stays an index into the ad-free list. saveBackground writes the
 * preferences and rebinds every row so the Applied label moves.
 */
package alrotra.flash.urdu.keyboard.activity

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.model.FlagItem
import app.resource.viewholder.NativeAdViewHolder
import app.resource.config.AdConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import java.io.File
import alrotra.flash.urdu.keyboard.R

class BgChangerActivity : AppCompatActivity() {
    /**
     * Order sets the list index, and so the stored position, of each built-in background: bg1 is 0
     * and bg10 is 9, with file themes following from 10.
     */
    private val backgroundDrawables = intArrayOf(
        R.drawable.bg1,
        R.drawable.bg2,
        R.drawable.bg3,
        R.drawable.bg4,
        R.drawable.bg5,
        R.drawable.bg6,
        R.drawable.bg7,
        R.drawable.bg8,
        R.drawable.bg9,
        R.drawable.bg10
    )
    /**
     * Reassigned on every bind of a style row, so it holds whichever entry was bound last.
     */
    lateinit var styleModel: FlagItem
    private var preferences: SharedPreferences? = null
    lateinit var editor: SharedPreferences.Editor
    lateinit var adapter: StyleAdapter
    /**
     * Set true during binding once any native ad is in the list; nothing sets it back to false.
     */
    var hasNativeAd = false
    /**
     * Written by the click handler and overwritten on each bind with the stored preference, so
     * outside those calls it only holds the last value computed.
     */
    private var selectedPosition = -1
    private var imageBackground = false
    private var basicTheme = false
    /**
     * Hidden folder under the external storage root; each entry listed in it becomes one theme
     * row.
     */
    lateinit var themeDirectory: File
    /**
     * Activity-side list: built-ins, then file themes, plus a UnifiedNativeAd at index 2 after an
     * ad loads. The adapter keeps its own copy, refreshed through setItems.
     */
    val items = ArrayList<Any>()

    private var layoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_change)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.navigationIcon =
            ContextCompat.getDrawable(this, R.drawable.ic_backarrow)
        toolbar.setNavigationOnClickListener { finish() }
        themeDirectory = File("${Environment.getExternalStorageDirectory().path}/.keyboardThemes/")

        // Must run before the adapter is given items, since the list it fills is what gets copied.
        loadThemes()

        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // One editor is kept for the activity's life and reused by every save.
        editor = preferences!!.edit()
        adapter = StyleAdapter()
        // One span per row, so the grid lays out as a single column.
        layoutManager = GridLayoutManager(this, 1)

        recyclerView = findViewById<RecyclerView>(R.id.cardView22)
        recyclerView!!.setHasFixedSize(true)

        if ((items.size > 0) and (recyclerView != null)) {
            adapter.setItems(items)
            recyclerView!!.adapter = adapter
        }
        recyclerView!!.layoutManager = layoutManager

        // The ad is requested only after the adapter exists, because its load callback calls
        // adapter.setItems.
        if (AdConfig.nativeAdsEnabled) {
            loadNativeAd()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // A loaded native ad holds its assets until it is destroyed.
        items.filterIsInstance<UnifiedNativeAd>().forEach { it.destroy() }
        super.onDestroy()
    }

    /**
     * Row for one background; tapping its apply icon saves that background's index.
     */
    inner class StyleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val coverImageView: ImageView = v.findViewById(R.id.coverImageView)
        val applyImageView: ImageView = v.findViewById(R.id.applyImageView)
        val applyTextView: TextView = v.findViewById(R.id.applyTextView)
        private val applyImageView2: ImageView = v.findViewById(R.id.applyImageView2)
        val applyButtonTheme: TextView = v.findViewById(R.id.applybuttontheme)
        /**
         * Starts true for each holder and turns false for good once a click finds an ad in the
         * list, which switches the handler to the ad-aware index mapping.
         */
        var applied: Boolean = true

        init {
            applyImageView.setOnClickListener {
                for (i in 0 until items.size) {
                    if (items[i] is UnifiedNativeAd) {
                        applied = false
                    }
                }

                // With no ad, adapter rows match list indices one to one.
                if (applied) {
                    selectedPosition = this.adapterPosition
                    saveBackground(selectedPosition)
                } else {
                    selectedPosition = this.adapterPosition
                    // Rows 0 and 1 sit above the ad at index 2, so their index is unchanged.
                    if (selectedPosition == 0 || selectedPosition == 1) {
                        selectedPosition = this.adapterPosition
                        saveBackground(selectedPosition)
                    } else {
                        selectedPosition = this.adapterPosition
                        // Rows after the ad are one past their ad-free index: with the ad at 2,
                        // tapping row 3 (bg3) saves 2.
                        selectedPosition -= 1
                        saveBackground(selectedPosition)
                    }
                }
            }
        }
    }

    /**
     * Rows are either native ads or FlagItem entries. The view type is picked by the item's
     * runtime class.
     */
    inner class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = arrayListOf<Any>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (items[position] is UnifiedNativeAd) {
                TYPE_AD
            } else {
                TYPE_ITEM
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)

            if (viewType == TYPE_AD) {
                val nativeAd = items[position] as UnifiedNativeAd
                populateNativeAdView(nativeAd, (holder as NativeAdViewHolder).adView)
            } else {
                holder as StyleViewHolder

                // Style entries are read from the activity's list, not the adapter's copy
                styleModel = this@BgChangerActivity.items[position] as FlagItem

                // File themes carry a path in description and are decoded from disk; built-ins
                // carry only a drawable resource id in index.
                if (styleModel.description != null) {
                    val drawable = Drawable.createFromPath(styleModel.description)
                    holder.coverImageView.setImageDrawable(drawable)
                } else {
                    holder.coverImageView.setImageResource(styleModel.index)
                }

                // The applied state is re-read from preferences on every bind rather than cached.
                selectedPosition = preferences!!.getInt("keyboard_background", 0)
                imageBackground = preferences!!.getBoolean("keyboard_background_imageb", false)
                basicTheme = preferences!!.getBoolean("keyboard_thame_basic", false)

                for (i in 0 until this@BgChangerActivity.items.size) {
                    if (this@BgChangerActivity.items[i] is UnifiedNativeAd) {
                        hasNativeAd = true
                    }
                }

                // Maps the stored ad-free index back to an adapter row, mirroring the click
                // handler: a stored 2 becomes row 3, while 0 and 1 stay put.
                if (hasNativeAd && selectedPosition > 1) {
                    selectedPosition++
                }

                // When either the image-background or basic-theme flag is set, no row shows
                // Applied.
                if (position == selectedPosition && !imageBackground && !basicTheme) {
                    holder.applyImageView.visibility = View.GONE
                    holder.applyButtonTheme.visibility = View.VISIBLE
                    holder.applyTextView.text = "Applied"
                } else {
                    holder.applyImageView.visibility = View.VISIBLE
                    holder.applyButtonTheme.visibility = View.GONE
                    holder.applyTextView.text = "Apply"
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The view type from getItemViewType picks the layout; ad rows get a
            // NativeAdViewHolder, whose adView onBindViewHolder fills.
            return if (viewType == TYPE_AD) {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.nativeads_rec, parent, false)
                NativeAdViewHolder(v)
            } else {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.off_line_recycle_items, parent, false)

                StyleViewHolder(v)
            }
        }

        /**
         * Replaces the adapter's copy with the list's current contents; a null list throws after
         * the copy has already been cleared.
         */
        fun setItems(list: List<Any>?) {
            items.clear()
            items.addAll(list!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the list from scratch with the built-ins first, so their indices stay 0 to 9
     * however many file themes exist.
     */
    fun loadThemes() {
        items.clear()
        for (bg in backgroundDrawables) {
            val item = FlagItem()
            item.index = bg
            items.add(item)
        }
        // The directory is only listed when it exists and is a directory. If it is missing, or
        // cannot be read so that list() gives null, only the built-in backgrounds are shown.
        if (themeDirectory.exists() && themeDirectory.isDirectory) {
            val themes = themeDirectory.list() ?: emptyArray()
            if (themes.isNotEmpty()) {
                for (theme in themes) {
                    val item = FlagItem()
                    // Full path to the file, later passed to Drawable.createFromPath when the row
                    // binds.
                    item.description = "$themeDirectory/$theme"
                    items.add(item)
                }
            }
        }
    }

    /**
     * Each delivered ad is inserted at index 2, which exists because loadThemes adds ten
     * built-ins. The adapter's copy is then replaced so the ad row appears.
     */
    private fun loadNativeAd() {
        val builder = AdLoader.Builder(this, resources.getString(R.string.main_native_id))
        builder.forUnifiedNativeAd { ad ->
            items.add(2, ad)
            adapter.setItems(items)
        }

        val videoOptions = VideoOptions.Builder().build()
        val adOptions = NativeAdOptions.Builder().apply {
            setVideoOptions(videoOptions)
        }.build()

        builder.withNativeAdOptions(adOptions)

        // Failures go to AdFailedListener, which ignores them, so without an ad the list stays
        // unshifted.
        val adLoader = builder.withAdListener(AdFailedListener()).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Copies the ad's text assets into the inflated ad view. Icon and advertiser are optional and
     * hidden with INVISIBLE, which keeps their space in the layout.
     */
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val icon = nativeAd.icon

        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Registers the view with the ad after its assets are filled in.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Stores the ad-free index and clears the image and basic flags so the binder can mark this
     * row Applied. It also sets the other-theme flag and a white key text color. commit writes
     * synchronously before the rebind reads the values back.
     */
    private fun saveBackground(position: Int) {
        editor.putInt("keyboard_background", position)
        editor.putBoolean("keyboard_background_imageb", false)
        editor.putBoolean("keyboard_thame_basic", false)
        editor.putBoolean("keyboard_theme_other", true)
        editor.putString("key_text_color", "#FFFFFF")
        editor.commit()
        // Rebinds every row so the old Applied label reverts and the new one appears.
        recyclerView!!.adapter!!.notifyDataSetChanged()
    }

    companion object {

        /**
         * View types returned by getItemViewType and checked in onCreateViewHolder.
         */
        private val TYPE_ITEM = 0
        private val TYPE_AD = 1
    }
}
