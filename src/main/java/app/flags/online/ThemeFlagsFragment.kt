/*
 * Shows a one-column list of keyboard backgrounds: ten bundled drawables, then every entry found
 * in a hidden themes folder on external storage. onCreateView sets the folder and loads the list.
 * It then opens the default shared preferences and their editor, and attaches the adapter.
 * onPageSelected rebuilds the list and gives the view a fresh adapter. Each row reads the saved
 * background position and two theme flags from preferences to decide whether it shows as applied,
 * and tapping a row's apply image writes that position back and redraws every row.
 */
package app.flags.online

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.model.FlagItem
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.extras.FragmentInterface
import java.io.File

class ThemeFlagsFragment : Fragment(), FragmentInterface {
    // Image Folder
    lateinit var folder: File

    private var preferences: SharedPreferences? = null
    lateinit var editor: SharedPreferences.Editor
    private var layoutManager: GridLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var backgroundImage = false
    private var basicTheme = false

    // List of flags
    val flags = ArrayList<FlagItem>()
    /**
     * Holds a list position, not a resource id; it is overwritten from preferences on every bind
     * and by every tap.
     */
    private var selectedIndex = -1

    /**
     * Array order fixes list positions 0 to 9, and those positions are what gets stored under
     * "keyboard_background", so reordering changes which row a saved value marks as applied.
     */
    private val backgroundResIds = intArrayOf(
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
     * Clears the image and basic flags so that the applied check in onBindViewHolder can pass for
     * this position; commit writes synchronously, so the rebind triggered next already reads the
     * new values.
     */
    private fun saveBackground(index: Int) {
        editor.putInt("keyboard_background", index)
        editor.putBoolean("keyboard_background_imageb", false)
        editor.putBoolean("keyboard_thame_basic", false)
        editor.putBoolean("keyboard_theme_other", true)
        editor.putString("key_text_color", "#FFFFFF")
        editor.commit()
        recyclerView!!.adapter!!.notifyDataSetChanged()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun loadFlags() {
        // Cleared first so repeated calls from onPageSelected do not append duplicates.
        flags.clear()

        var flagItem: FlagItem
        //Resource Flags

        for (resId in backgroundResIds) {
            flagItem = FlagItem()
            // Bundled items keep a resource id here and leave description null, which is how
            // onBindViewHolder tells them apart from files.
            flagItem.index = resId
            flags.add(flagItem)
        }
        // Flags from the themes folder
        if (folder.exists()) {
            if (folder.isDirectory) {
                // list() returns null when the directory cannot be read, for example without
                // storage permission; such a folder adds nothing.
                val entries = folder.list() ?: emptyArray()
                val length = entries.size
                if (length > 0) {
                    for (i in entries.indices) {
                        flagItem = FlagItem()
                        // For example, an entry named a.png becomes the folder path followed by
                        // /a.png; every entry is added, including subfolders and files that may
                        // not decode as images.
                        flagItem.description = "$folder/${entries[i]}"
                        flags.add(flagItem)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    // Reloads the theme list when notified
    override fun onPageSelected() {
        loadFlags()
        // A new adapter is needed so that files added to the folder since the last load appear.
        if (flags.size > 0 && recyclerView != null) {
            recyclerView!!.adapter = ThemeAdapter(flags)
        }
    }

    // Adapter
    inner class ThemeAdapter(private val flagList: ArrayList<FlagItem>) :
        RecyclerView.Adapter<ThemeViewHolder>() {
        override fun getItemCount(): Int {
            return flagList.size
        }

        override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
            // Reads the fragment's flags rather than flagList; both call sites pass that same
            // list, so they match.
            val path = flags[position].description
            if (path != null) {
                // createFromPath returns null for a file it cannot decode, which leaves the cover
                // image empty.
                val drawable = Drawable.createFromPath(path)
                holder.coverImage.setImageDrawable(drawable)
            } else {
                holder.coverImage.setImageResource(flags[position].index)
            }
            // With nothing saved, the default 0 marks the first bundled background as applied,
            // provided neither flag below is true.
            selectedIndex = preferences!!.getInt("keyboard_background", 0)
            backgroundImage = preferences!!.getBoolean("keyboard_background_imageb", false)
            basicTheme = preferences!!.getBoolean("keyboard_thame_basic", false)
            // For example, a saved position of 3 with both flags false shows row 3 as Applied with
            // its theme button, and every other row as Apply.
            if (position == selectedIndex && !backgroundImage && !basicTheme) {
                holder.appliedImage.visibility = View.VISIBLE
                holder.applyImage.visibility = View.GONE
                holder.themeButton.visibility = View.VISIBLE
                holder.applyText.text = "Applied"
            } else {
                holder.appliedImage.visibility = View.GONE
                holder.applyImage.visibility = View.VISIBLE
                holder.themeButton.visibility = View.GONE
                holder.applyText.text = "Apply"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.off_line_recycle_items, parent, false)
            return ThemeViewHolder(view)
        }
    } // End of Adapter

    // View Holder
    inner class ThemeViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        internal val coverImage: ImageView = itemView.findViewById(R.id.coverImageView)
        internal val applyImage: ImageView = itemView.findViewById(R.id.applyImageView)
        internal val applyText: TextView = itemView.findViewById(R.id.applyTextView)
        internal val appliedImage: ImageView = itemView.findViewById(R.id.applyImageView2)
        val themeButton: TextView = itemView.findViewById(R.id.applybuttontheme)

        init {
            applyImage.setOnClickListener {
                // The row's current position is stored directly, matching the position comparison
                // made in onBindViewHolder.
                selectedIndex = adapterPosition
                saveBackground(selectedIndex)
            }
        }
    } // End of ViewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.tab_flags_offline, container, false)
        val path = Environment.getExternalStorageDirectory().path
        folder = File("$path/.keyboardThemes/")
        loadFlags()
        // Preferences and the editor are set here, before the adapter is attached, because binding
        // and tapping both use them.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        editor = preferences!!.edit()
        // A span count of 1 lays out one background per row.
        layoutManager = GridLayoutManager(activity, 1)
        recyclerView = rootView.findViewById(R.id.list_theme)
        recyclerView!!.setHasFixedSize(true)
        if (flags.size > 0 && recyclerView != null) {
            recyclerView!!.adapter = ThemeAdapter(flags)
        }
        recyclerView!!.layoutManager = layoutManager
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
