/*
 * Shows a one-column list of font previews and saves the chosen list index under "keyboard_font"
 * through FontsActivity's shared editor. It also sets up AdMob rewarded video and Unity Ads, and a
 * reward from either one saves the current selectedPosition into the "rewarded_font_position" set
 * and then applies it. selectedPosition and rewardedPositions are shared by the adapter, the view
 * holders and both ad listeners. Binding a row reloads both values from preferences. onCreateView
 * has to run before applyFont or loadRewardedAd, because those force-unwrap recyclerView and
 * rewardedAd, which only onCreateView sets.
 */
package app.flags.online

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.activity.FontsActivity
import alrotra.flash.urdu.keyboard.extras.FragmentInterface

class FontFragment : Fragment(), FragmentInterface {
    /**
     * Stays -1 until a row is bound or clicked. After that it mirrors the stored "keyboard_font"
     * value or the last tapped row.
     */
    private var selectedPosition: Int = -1

    private val unityListener: AdsListener = AdsListener()

    /**
     * Holds row indices as strings so they can be written straight into a string-set preference.
     */
    private val rewardedPositions: ArrayList<String> = ArrayList()

    private var rewardedAd: RewardedVideoAd? = null
    private var recyclerView: RecyclerView? = null

    // Marks the current position as unlocked by a reward and applies it
    private fun saveRewardedFont() {
        // This records whatever index selectedPosition holds when the reward arrives. For example,
        // if the last bind read a stored value of 2, the string "2" is added.
        rewardedPositions.add(selectedPosition.toString())
        // Copying into a HashSet drops duplicates. The list can hold the same index several times,
        // because every bind adds the stored set to it again.
        val tempSet = HashSet<String>()
        tempSet.addAll(rewardedPositions)
        FontsActivity.editor.putStringSet("rewarded_font_position", tempSet)
        // commit writes synchronously, so a rebind that reads the preferences right after sees the
        // new values.
        FontsActivity.editor.commit()

        applyFont(selectedPosition)
    }

    private fun setupRewardedAd() {
        // The listener is attached before the first load, so no callback from that load is missed.
        rewardedAd!!.setRewardedVideoAdListener(object : RewardedVideoAdListener {

            override fun onRewardedVideoAdLoaded() {

            }

            override fun onRewarded(rewardItem: RewardItem) {
                saveRewardedFont()
            }

            override fun onRewardedVideoAdClosed() {
                // Asks for the next ad once this one closes, so another reward can be offered.
                loadRewardedAd()
            }

            override fun onRewardedVideoStarted() {

            }

            override fun onRewardedVideoAdOpened() {

            }

            override fun onRewardedVideoAdLeftApplication() {
                loadRewardedAd()
            }

            override fun onRewardedVideoCompleted() {

            }

            override fun onRewardedVideoAdFailedToLoad(i: Int) {

            }
        })
        // Starts the first ad load as soon as the listener is in place.
        loadRewardedAd()
    }

    private fun applyFont(index: Int) {
        FontsActivity.editor.putInt("keyboard_font", index)
        FontsActivity.editor.commit()
        // Rebinding every row moves the applied label, because each bind reads "keyboard_font"
        // again.
        recyclerView!!.adapter!!.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
    }


    //UnityAds
    fun initUnityAds() {
        UnityAds.initialize(requireActivity(), "YOUR_UNITY_GAME_ID", unityListener, false)
    }

    //=========admob=================
    fun loadRewardedAd() {
        // Skips the request when an ad is already loaded. This lets the close and
        // leave-application callbacks call this freely.
        if (!rewardedAd!!.isLoaded) {
            rewardedAd!!.loadAd(getString(R.string.ad_rewarded_video_id), AdRequest.Builder().build())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The adapter is only rebuilt once the view exists. Before the first onCreateView,
     * recyclerView is null and nothing happens.
     */
    override fun onPageSelected() {
        if (FontFragment.fontNames.size > 0) {
            if (recyclerView != null) {
                recyclerView!!.adapter = FontAdapter(FontFragment.fontNames)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.font_fragment, container, false)

        // The SDK is initialised before the rewarded video instance is requested from it.
        MobileAds.initialize(requireContext(), getString(R.string.admob_app_id))
        rewardedAd = MobileAds.getRewardedVideoAdInstance(requireContext())

        setupRewardedAd()
        ///UnityAds
        initUnityAds()
        placeholder()
        // fontNames lives in the companion object and outlives each view. Clearing it first stops
        // a recreated view from holding each name twice.
        FontFragment.fontNames.clear()
        FontFragment.fontNames.add("font1")
        FontFragment.fontNames.add("font2")
        FontFragment.fontNames.add("font3")
        FontFragment.fontNames.add("font4")
        FontFragment.fontNames.add("font5")
        FontFragment.fontNames.add("font6")
        FontFragment.fontNames.add("font7")
        FontFragment.fontNames.add("font8")
        FontFragment.fontNames.add("font9")
        FontFragment.fontNames.add("font10")
        FontFragment.fontNames.add("font11")

        // A span count of 1 lays the grid out as a single column.
        val layoutManager = GridLayoutManager(this.requireContext(), 1)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView!!.setHasFixedSize(true)
        if (FontFragment.fontNames.size > 0) {
            if (recyclerView != null) {
                recyclerView!!.adapter = FontAdapter(FontFragment.fontNames)
            }
        }
        recyclerView!!.setLayoutManager(layoutManager)
        return rootView

    }

    companion object {
        /**
         * One list is shared by every instance of this fragment, and onCreateView refills it each
         * time.
         */
        private val fontNames = ArrayList<String>()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun placeholder() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad made in onCreateView, and its listener that holds this fragment, go with the view.
        rewardedAd?.destroy(requireContext())
        clearCache()
    }

    private var cache: HashMap<*, *>? = null

    fun clearCache() {
        if (null == cache) {
            return
        }
        cache!!.clear()
    }

    internal inner class FontAdapter(private val items: ArrayList<String>) :
        RecyclerView.Adapter<FontViewHolder>() {
        private var typeface: Typeface? = null
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            // From API 28 (P) up, one set of font resources is loaded; below that, a second set is
            // loaded. typeface is a field shared across binds, so a position with no matching case
            // keeps the previous row's font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                when (position) {

                    0 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.nastaliq)

                    1 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.allerta_stencil)

                    2 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.acme)

                    3 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.adamina)

                    4 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.give_you_glory)

                    5 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.alike_angular)

                    6 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.allan)

                    7 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.artifika)

                    8 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.atomic_age)

                    9 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.autour_one)

                    10 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.copse)

                    11 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.courgette)
                }
            } else {
                when (position) {

                    0 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.nastaliq)

                    1 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.allertaatencilregular)

                    2 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.acme2)

                    3 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.adamina2)

                    4 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.glory)

                    5 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.alike2)

                    6 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.allan2)

                    7 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.artifika2)

                    8 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.atomicage2)

                    9 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.autour2)

                    10 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.copse2)

                    11 -> typeface = ResourcesCompat.getFont(requireContext(), R.font.courgate2)
                }
            }

            holder.previewText.setTypeface(typeface)
            // Reads the stored choice on every bind and falls back to 0 when nothing is saved. For
            // example, if 3 is stored, row 3 shows only the applied label, while its title and
            // hint are hidden.
            selectedPosition = FontsActivity.mSharedPreferences.getInt("keyboard_font", 0)
            // A null default means an empty preference adds nothing to rewardedPositions.
            val storedPositions = FontsActivity.mSharedPreferences.getStringSet("rewarded_font_position", null)
            if (null != storedPositions) {
                rewardedPositions.addAll(storedPositions)
            }
            if (position == selectedPosition) {
                holder.appliedLabel.visibility = View.VISIBLE
                holder.titleView.visibility = View.GONE
                holder.hintView.visibility = View.GONE
            } else {
                holder.appliedLabel.visibility = View.GONE
                holder.titleView.visibility = View.VISIBLE
                holder.hintView.visibility = View.VISIBLE
            }

            if (position != 0 && position != 1) {
                if (rewardedPositions.contains(position.toString())) {
                }
            }

        }

        /**
         * Each row is inflated without being attached. The RecyclerView adds it to the parent
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return FontViewHolder(inflater.inflate(R.layout.font_recycle_items, parent, false))
        }
    }

    /**
     * Looks up the four text views of a row once and wires the title and applied-label clicks back
     * into the fragment.
     */
    internal inner class FontViewHolder @SuppressLint("NewApi") constructor(v: View) :
        RecyclerView.ViewHolder(v){

        val titleView: TextView
        val appliedLabel: TextView
        val hintView: TextView

        val previewText: TextView

        init {
            titleView = itemView.findViewById(R.id.font_title)
            titleView.setLetterSpacing(0.05f)
            appliedLabel = itemView.findViewById(R.id.applybutton)
            hintView = itemView.findViewById(R.id.textView5)
            previewText = itemView.findViewById(R.id.font_text)

            titleView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is the row's current index in the adapter. It becomes the
                    // new choice and is saved at once.
                    selectedPosition = adapterPosition
                    applyFont(selectedPosition)
                }
            })

            // Only the row matching the stored choice shows this label, so tapping it just
            // confirms with a toast.
            appliedLabel.setOnClickListener(object : View.OnClickListener {
                 override fun onClick(view: View) {
                     Toast.makeText(this@FontFragment.requireContext(), "Already Applied", Toast.LENGTH_SHORT).show()
                 }
            })

        }
    }

    /**
     * Unity Ads callbacks. Only the finish callback acts, and it records a reward for any finish
     * state.
     */
    internal inner class AdsListener : IUnityAdsListener {
        override fun onUnityAdsReady(zoneId: String) {

        }

        override fun onUnityAdsStart(zoneId: String) {

        }

        override fun onUnityAdsFinish(zoneId: String, result: UnityAds.FinishState) {
            // This shares the saving path with the AdMob onRewarded callback. The index saved is
            // whatever selectedPosition holds at that moment.
            saveRewardedFont()
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {

        }
    }
}
