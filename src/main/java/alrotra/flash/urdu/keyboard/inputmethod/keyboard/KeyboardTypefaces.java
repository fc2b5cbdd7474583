/*
 * Static helpers for keyboard appearance: lazily cached typefaces, style and colour lookups by
 * theme index, background drawables, and a shared theme list. loadThemes rebuilds that list from
 * the bundled background images, followed by any files in a hidden folder on external storage.
 * loadThemeDrawable reloads the list and then reads one entry: a resource id for bundled positions
 * and a file path for later ones. The typeface getters store their result in static fields, so
 * every later caller reuses whatever was loaded first. The index lookups hold four entries and
 * throw ArrayIndexOutOfBoundsException for other indexes.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.resource.model.FlagItem;

import java.io.File;
import java.util.ArrayList;

import alrotra.flash.urdu.keyboard.R;

public class KeyboardTypefaces {
    /**
     * A shared mutable list, replaced in place by each loadThemes call. Bundled entries carry a
     * drawable id in setIndex, and file entries carry a path in setDescription.
     */
    static ArrayList<FlagItem> themes;
    private static Typeface nastaliqTypeface;
    private static Typeface emojiTypeface;
    private static Typeface themeTypeface;



    static {
        themes = new ArrayList<>();
    }
    
	/**
	 * Character codes for key glyphs; createKeyIcon draws only the one at position 6.
	 */
	private static int[] emojiCodes = new int[]{
		0x0012,
		0xf022,
		0xe013,
		0xe073,
		0xf026,
		0xf027,
		0xf024,
		0xf029,
		0xf028,
		0xe012,
		0xe041,
		0xe018,
		0xe017,
		0xf035,
		0xf036,
		0xf033,
		0xf034,
		0xf068,
		0x2026
	};

    /**
     * Draws one character in the Nastaliq font, horizontally centred in a transparent bitmap sized
     * from dimension resources. The baseline sits at the height minus the glyph height; for
     * example, height 48 and a glyph 20 pixels tall put it at y 28.
     */
    public static Bitmap createKeyIcon(Context context, int color) {
        Resources res = context.getResources();
        int width = res.getDimensionPixelSize(R.dimen.key_icon_width);
        int height = res.getDimensionPixelSize(R.dimen.key_icon_height);
        int fontSize = res.getDimensionPixelSize(R.dimen.key_icon_text_size);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAlpha(255);
        paint.setTextSize(fontSize);
        paint.setTypeface(getNastaliqTypeface(context));
        Bitmap buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);
        // CLEAR mode wipes every pixel to transparent whatever colour is passed.
        canvas.drawColor(res.getColor(R.color.transparent), PorterDuff.Mode.CLEAR);
        String label = String.valueOf((char)emojiCodes[6]);
        Rect textBounds = new Rect();
        // The bounds come from the font and size only, so measuring before setColor gives the same
        // result.
        paint.getTextBounds(label, 0, 1, textBounds);
        paint.setColor(color);
        float x = width * 0.5f;
        float y = height - textBounds.height();
        canvas.drawText(label, x, y, paint);
        return buffer;
    }

	/**
	 * The bounds are set to the bitmap size so that the drawable can be drawn without further
	 * layout.
	 */
	public static BitmapDrawable createKeyIconDrawable(Context context, int color) {

		Bitmap icon = createKeyIcon(context, color);
		if (icon != null) {
			BitmapDrawable dr = new BitmapDrawable(context.getResources(), icon);
			dr.setBounds(0, 0, icon.getWidth(), icon.getHeight());
			return dr;
		}
		return null;
	}

    /**
     * The count of bundled backgrounds; loadThemes puts these at positions 0–9, and
     * loadThemeDrawable treats any higher position as a file.
     */
    private static int[] backgroundImages = new int[] {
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
    };

   
    /**
     * This array and the two colour arrays below are parallel and indexed by theme index 0–3.
     */
    private static int keyboardStyles [] = new int[] {
        R.style.KeyboardBaseView_holo,
        R.style.KeyboardBaseView_red,
        R.style.KeyboardBaseView_blue,
        R.style.KeyboardBaseView_green
    };
    private static int candidateColors [] = new int[] {
        R.color.candidate_background_holo,
        R.color.candidate_background_red,
        R.color.candidate_background_blue,
        R.color.candidate_background_hex
    };
    private static int  keyboardColors [] = new int[] {
            R.color.keyboard_background_holo_dark  ,             
            R.color.keyboard_background_red,
            R.color.keyboard_background_blue,
            R.color.keyboard_background_hex
    };

    public static int getKeyboardColor(int index){
        return keyboardColors[index];
    }

    public static int getCandidateColor(int index){
        return candidateColors[index];
    }

	/**
	 * Loaded from assets on first use and kept in a static field for the rest of the process.
	 */
	public static Typeface getEmojiTypeface(Context context) {
		if (emojiTypeface == null) {
			emojiTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/emoji.ttf");
		}
		return emojiTypeface;
	}

	public static Typeface getNastaliqTypeface(Context context) {
		if (nastaliqTypeface == null) {
			nastaliqTypeface = ResourcesCompat.getFont(context, R.font.nastaliq);
		}
		return nastaliqTypeface;
	}


    /**
     * LatinIME.useFirstBackground picks which stored path is used, and an empty path falls back to
     * the bundled images drawable. The path must not be null because equals is called on it.
     * decodeFile returns null for an unreadable file, which gives a drawable without a bitmap.
     */
    public static Drawable getBackgroundDrawable(Context context){
        Drawable dr = null;
        if(LatinIME.useFirstBackground){
            if(!LatinIME.firstBackgroundPath.equals("")){
                Bitmap bitmap = BitmapFactory.decodeFile(LatinIME.firstBackgroundPath);
                dr = new BitmapDrawable(context.getResources(), bitmap);
            }
            else dr = context.getDrawable(R.drawable.images);
        }
        else if(!LatinIME.secondBackgroundPath.equals("")){
            Bitmap bitmap = BitmapFactory.decodeFile(LatinIME.secondBackgroundPath);
            dr = new BitmapDrawable(context.getResources(), bitmap);
        }
        else dr = context.getDrawable(R.drawable.images);
        return dr;
    }




    /**
     * Loads a different font set on API 28 and above. A position with no case, such as anything
     * above 11, leaves the previous result in place, which is null before the first match.
     */
    public static Typeface getThemeTypeface(Context context, int position) {
        // Both branches map positions 0–11 to the same font order, but below API 28 they load
        // different font resources.
        if ( Build.VERSION.SDK_INT >= 28) {
            switch(position){
                case 0:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.nastaliq);
                    break;
                case 1:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.allerta_stencil);
                    break;
                case 2:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.acme);
                    break;
                case 3:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.adamina);
                    break;
                case 4:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.give_you_glory);
                    break;
                case 5:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.alike_angular);
                    break;
                case 6:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.allan);
                    break;
                case 7:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.artifika);
                    break;
                case 8:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.atomic_age);
                    break;
                case 9:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.autour_one);
                    break;
                case 10:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.copse);
                    break;
                case 11:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.courgette);
                    break;
            }

        }

        else {
            switch(position){
                case 0:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.nastaliq);
                    break;
                case 1:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.allertaatencilregular);
                    break;
                case 2:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.acme2);
                    break;
                case 3:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.adamina2);
                    break;
                case 4:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.glory);
                    break;
                case 5:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.alike2);
                    break;
                case 6:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.allan2);
                    break;
                case 7:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.artifika2);
                    break;
                case 8:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.atomicage2);
                    break;
                case 9:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.autour2);
                    break;
                case 10:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.copse2);
                    break;
                case 11:
                    themeTypeface = ResourcesCompat.getFont(context, R.font.courgate2);
                    break;
            }


        }
        return themeTypeface;
    }

    /**
     * Rescans the themes on every call. With three files present, positions 10–12 are those files
     * in listing order, and position 13 throws IndexOutOfBoundsException. createFromPath returns
     * null for a file it cannot read.
     */
    public static Drawable loadThemeDrawable (int selectedStyle, Context context){
        Drawable drawable;

        loadThemes();
        if(selectedStyle >= backgroundImages.length){
            drawable = Drawable.createFromPath(themes.get(selectedStyle).getDescription());
        } else
            drawable = ContextCompat.getDrawable(context, themes.get(selectedStyle).getIndex());

        return drawable;
    }
    public static int getKeyboardStyle(int indexTheme){
        return keyboardStyles[indexTheme];
    }

    /**
     * Clears and refills the list: the bundled backgrounds first, then each file in the theme
     * folder in the order File.list returns them, which the platform does not guarantee.
     */
    public static void loadThemes(){
        File themeDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.keyboardThemes/");
        themes.clear();
        for (int i = 0; i < backgroundImages.length; i++)
        {
            FlagItem item = new FlagItem();
            item.setIndex(backgroundImages[i]);
            themes.add(item);
            // resource id based FlagItem
        }
        if(themeDir.exists() && themeDir.isDirectory() && themeDir.list().length > 0){
            String[] list = themeDir.list();
            for(int i = 0; i < list.length; i++){
                // External storage file based flag item
                FlagItem item = new FlagItem();
                item.setDescription(themeDir + "/" + list[i]);
                themes.add(item);
            } //end for
        } // end if
    }

    /**
     * createKeyboardView uses this style when a custom or photo background is enabled.
     */
    public static int getTransparentStyle(){
        return R.style.KeyboardBaseView_transparent;
    }
	
}
