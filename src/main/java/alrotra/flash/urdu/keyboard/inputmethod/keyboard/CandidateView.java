/*
 * Draws a horizontally scrolling strip of word suggestions and turns touches on it into picks for
 * the input service. Each onDraw pass lays the words out left to right, caches each word's width
 * and start in widths and positions, and hit-tests the stored touchX to record pressedWord and
 * pressedIndex. onTouchEvent then hands that word to the service on release, or on a drag above
 * the strip, so a pick depends on a draw having run after the touch began. A gesture listener
 * handles scrolling and long presses, and while scrolling is set no word is picked. A popup above
 * the strip previews a word or a message.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.keyboard.core.base.Styleable;
import alrotra.flash.urdu.keyboard.R;

public class CandidateView extends View {

    /**
     * Marks touchX, pressedIndex and previewIndex as holding no position.
     */
    private static final int OUT_OF_BOUNDS = -1;
    private static final int URDU_FONT_SHIFT = 0xEA00;
    private final ArrayList<CharSequence> suggestions = new ArrayList<>();
    private final PopupWindow previewPopup;
    private final TextView previewText;
    private final Paint paint;
    private final int descent;
    private final GestureDetector gestureDetector;
    private final int minTouchWidth;
    /**
     * Per-entry cache of each drawn width in pixels, where 0 means not measured yet; clear resets
     * it so onDraw measures new words again. Its 32 slots match the cap in setSuggestions.
     */
    private final int[] widths = new int[32];
    /**
     * Left edge of each entry in content coordinates, rewritten by every onDraw and read by
     * showPreview to place the popup.
     */
    private final int[] positions = new int[32];
    private LatinIME imeService;
    /**
     * Set by the gesture listener once a move leaves the slop and reset on each new down; while
     * true, onDraw skips hit-testing and a release picks nothing.
     */
    private boolean scrolling;
    private boolean addWordPending;
    private boolean highlightFirst, highlightRecommended, ignoreLearning;
    /**
     * X of the current touch in view coordinates, or OUT_OF_BOUNDS; onDraw adds the scroll offset
     * before comparing it with positions.
     */
    private int touchX;
    private Drawable selector, divider;
    private CharSequence pressedWord;
    private int pressedIndex;
    /**
     * Scroll offset that animateScroll moves the strip toward, 20 pixels per draw.
     */
    private int scrollTarget;
    /**
     * Total width of all entries from the last onDraw, used as the scroll range and as the right
     * limit when scrolling.
     */
    private int contentWidth;
    private int previewIndex, previewX, previewY;
    private int colorNormal, colorRecommended, colorOther;
    /**
     * Background padding, read once on the first draw; only its top is used, as the selector's top
     * edge.
     */
    private Rect padding;

    @SuppressLint("InflateParams")
    public CandidateView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchX = OUT_OF_BOUNDS;

        selector = context.getResources()
            .getDrawable(R.drawable.list_selector_background_pressed);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        Resources res = context.getResources();
        previewPopup = new PopupWindow(context);
        previewText = (TextView) inflater.inflate(R.layout.candidate_preview, null);

        previewPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        previewPopup.setContentView(previewText);

        previewPopup.setBackgroundDrawable(null);
        previewPopup.setAnimationStyle(R.style.KeyPreviewAnimation);

        colorNormal = res.getColor(R.color.candidate_normal);
        colorRecommended = res.getColor(R.color.candidate_recommended);
        colorOther = res.getColor(R.color.candidate_other);
        divider = res.getDrawable(R.drawable.keyboard_suggest_strip_divider);

        res.getString(R.string.hint_add_to_dictionary);

        paint = new Paint();
        paint.setColor(colorNormal);
        paint.setAntiAlias(true);
        // Text size comes from the preview TextView so strip words and popup widths are measured
        // at the same size.
        paint.setTextSize(previewText.getTextSize());
        paint.setStrokeWidth(0.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Kept for the baseline formula in onDraw.
        descent = (int) paint.descent();
        minTouchWidth = (int) res.getDimension(R.dimen.candidate_min_touchable_width);

        // The minimum touch width doubles as the scroll slop for the gesture listener.
        gestureDetector = new GestureDetector(new CandidateGestureListener(minTouchWidth));

        // Without this, View skips onDraw, and word layout and hit-testing happen only there.
        setWillNotDraw(false);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        scrollTo(0, getScrollY());
    }

    /**
     * Shifts every character accepted by {@link #isUrduChar(int)} by a fixed offset so the
     * font's remapped glyphs are drawn, where the shifted value is still a char; all other
     * characters are copied unchanged.
     *
     * @param text The text to remap.
     * @return the remapped text.
     */
    public static CharSequence remapGlyphs(final CharSequence text) {

        String textString = text.toString();
        char[] charArr = new char[textString.length()];
        for (int i = 0, index = 0; i < textString.length(); i++) {
            char ch = textString.charAt(i);
            // A zero char is copied unchanged; index always equals i here, so the output has the
            // input's length, which onDraw relies on when it passes wordLength to drawText.
            if (ch != 0 && isUrduChar(ch) && ch + URDU_FONT_SHIFT <= Character.MAX_VALUE) {
                charArr[index++] = (char) (ch + URDU_FONT_SHIFT);
            } else {
                charArr[index++] = ch;
            }
        }
        return String.valueOf(charArr);
    }

    /**
     * Checks whether a character lies in one of the ranges that are remapped for drawing.
     */
    public static boolean isUrduChar(final int c) {
        return (c >= 0x1000 && c <= 0x109F) || (c >= 0xAA60 && c <= 0xAA7B);
    }

    private void hidePreview() {
        // Resetting touchX also removes the selector highlight on the next draw, since onDraw
        // highlights only while touchX is set.
        touchX = OUT_OF_BOUNDS;
        previewIndex = OUT_OF_BOUNDS;
        previewPopup.dismiss();
    }

    /**
     * @param s text to check, may be null.
     * @return true if any character of the text is accepted by {@link #isUrduChar(int)}.
     */
    public static boolean hasUrduChars(CharSequence s) {
        if (s == null) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {
            if (isUrduChar(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("StringFormatInvalid")
    private void addToDictionary() {
        // Only the first entry can be added, and words shorter than two characters are ignored.
        final CharSequence suggestion = suggestions.get(0);
        if (suggestion.length() < 2) {
            return;
        }
        // On success the confirmation reuses the preview popup, placed over entry 0 with the
        // formatted message as alternate text.
        if (imeService.addWordToDictionary(suggestion.toString())) {
            showPreview(0, getContext().getResources()
                .getString(R.string.added_word, suggestion));
        }
    }

    /**
     * Moves scrollX 20 pixels per call toward scrollTarget and snaps onto it once a step would
     * reach or pass it; from 100 toward 45 it goes 80, 60, then snaps to 45. The invalidate
     * triggers another onDraw, which calls back here until the two match.
     */
    private void animateScroll() {
        int targetScroll = scrollTarget;
        int currentScroll = getScrollX();
        if (currentScroll > targetScroll) {
            currentScroll -= 20;
            if (currentScroll <= targetScroll) {
                scrollTo(targetScroll, getScrollY());
                // A layout is requested only when the target is reached, not on each step.
                requestLayout();
            } else {
                scrollTo(currentScroll, getScrollY());
            }
        } else {
            currentScroll += 20;
            if (currentScroll >= targetScroll) {
                scrollTo(targetScroll, getScrollY());
                requestLayout();
            } else {
                scrollTo(currentScroll, getScrollY());
            }
        }
        invalidate();
    }

    /**
     * Does work only when the index changes or alternate text is given; OUT_OF_BOUNDS hides the
     * popup, and non-null altText replaces the entry's own word.
     */
    private void showPreview(final int wordIndex, String altText) {
        int oldWordIndex = previewIndex;
        previewIndex = wordIndex;
        // If index changed or changing text
        if (oldWordIndex != wordIndex || altText != null) {
            if (wordIndex == OUT_OF_BOUNDS) {
                hidePreview();
            } else {
                CharSequence wordToShow = (altText != null) ? altText : suggestions.get(wordIndex);
                // Text with remapped-range characters switches the preview to the typeface from
                // KeyboardTypefaces.getNastaliqTypeface; otherwise the typeface is left as it was.
                if (hasUrduChars(wordToShow)) {
                    previewText.setTypeface(KeyboardTypefaces.getNastaliqTypeface(getContext()));
                }
                previewText.setText(wordToShow);
                previewText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Width is the paint-measured text plus 20 pixels plus the TextView's side
                // paddings, the same 20-pixel margin onDraw adds to each word.
                int popupWidth = (int) (paint.measureText(wordToShow, 0, wordToShow.length())
                    + 20.0f) + previewText.getPaddingLeft() + previewText.getPaddingRight();
                final int popupHeight = previewText.getMeasuredHeight();
                // Centers the popup over the entry in view coordinates: with position 120, width
                // 120, measured text 80 and left padding 5 at scroll 0, x is 120 - 5 - 0 + (120 -
                // 100) / 2 = 125. It reads widths and positions, so the entry must have been drawn
                // once.
                previewX = positions[wordIndex] - previewText.getPaddingLeft() - getScrollX()
                    + (widths[wordIndex] - (int) (paint.measureText(wordToShow, 0, wordToShow
                    .length()) + 20.0f)) / 2;
                // A negative y plus the view's window offset puts the popup's bottom at the
                // strip's top edge.
                previewY = -popupHeight;
                int[] offsetInWindow = new int[2];
                getLocationInWindow(offsetInWindow);
                // A popup already showing is moved and resized in place instead of being shown
                // again.
                if (previewPopup.isShowing()) {
                    previewPopup.update(previewX, previewY + offsetInWindow[1], popupWidth,
                        popupHeight);
                } else {
                    previewPopup.setWidth(popupWidth);
                    previewPopup.setHeight(popupHeight);
                    previewPopup.showAtLocation(this, Gravity.NO_GRAVITY, previewX, previewY
                        + offsetInWindow[1]);
                }
                previewText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * One row of words, as high as the minimum touch width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            resolveSize(minTouchWidth, heightMeasureSpec));
    }

    @Override
    public int computeHorizontalScrollRange() {
        return contentWidth;
    }

    /**
     * Returns the live list itself, so a caller's changes show on the next draw.
     */
    List<CharSequence> getSuggestions() {
        return suggestions;
    }

    /**
     * Clear state.
     */

    public void clear() {
        suggestions.clear();
        touchX = OUT_OF_BOUNDS;
        pressedWord = null;
        pressedIndex = OUT_OF_BOUNDS;
        addWordPending = false;
        invalidate();
        // Zero widths make onDraw measure the new entries instead of reusing widths of old words.
        Arrays.fill(widths, 0);
        Arrays.fill(positions, 0);
    }

    /**
     * Clears the add-to-dictionary state.
     *
     * @return true if that state was active.
     */
    public boolean clearAddWordState() {
        // The whole strip is cleared, not just the flag, when the add-word state is active.
        if (addWordPending) {
            clear();
            return true;
        }
        return false;
    }

    /**
     * @return true if add-to-dictionary hint is showing.
     */
    public boolean isShowingAddWord() {
        return addWordPending;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the popup so it does not outlive the detached strip.
        hidePreview();
    }

    /**
     * @param canvas the canvas to draw the view.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        // A null canvas still runs the layout loop below, computing widths, positions,
        // contentWidth and the pressed word without drawing.
        if (canvas != null) {
            super.onDraw(canvas);
        }

        contentWidth = 0;

        final int height = getHeight();
        // Padding and divider bounds are set up once, on the first draw.
        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
            divider.setBounds(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
        int x = 0;
        final int count = suggestions.size();
        final Rect bounds = padding;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrollX = getScrollX();
        final boolean scrolling = this.scrolling;
        final boolean highlightFirst = this.highlightFirst;

        // Baseline that centers text vertically: with height 50, text size 30 and descent 6, y is
        // (50 + 30 - 6) / 2 = 37.
        final int y = (int) (height + this.paint.getTextSize() - descent) / 2;
        boolean hasRecommended = false;

        for (int i = 0; i < count; i++) {
            final CharSequence suggestion = suggestions.get(i);

            if (suggestion == null) {
                continue;
            }

            final int wordLength = suggestion.length();
            paint.setColor(colorNormal);

            // The recommended entry is index 0 when highlightFirst is set and index 1 otherwise,
            // drawn bold in colorRecommended. Every other entry after the first uses colorOther,
            // and so does the first when it is one character long and others follow, as with "a"
            // before "and".
            if (highlightRecommended
                && ((i == 1 && !highlightFirst) || (i == 0 && highlightFirst))) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setColor(colorRecommended);
                hasRecommended = true;
            } else if (i != 0 || (wordLength == 1 && count > 1)) {
                paint.setColor(colorOther);
            }

            // Width is measured once per entry and cached: text 100.6 pixels wide with a minimum
            // touch width of 48 gives max(48, 100 + 20) = 120, while short words are widened to
            // the minimum.
            int wordWidth = widths[i];
            if (wordWidth == 0) {
                float textWidth = paint.measureText(suggestion, 0, wordLength);
                wordWidth = Math.max(minTouchWidth, (int) textWidth + 20);
                widths[i] = wordWidth;
            }
            positions[i] = x;
            // Hit-test in content coordinates, so a touch on a scrolled strip still finds the word
            // under the finger.
            if (touchX != OUT_OF_BOUNDS && !scrolling) {
                if (touchX + scrollX >= x && touchX + scrollX < x + wordWidth) {
                    // The selector is skipped in the add-word state, but the word under the touch
                    // is still recorded.
                    if (canvas != null && !addWordPending) {
                        canvas.translate(x, 0);
                        selector.setBounds(0, bounds.top, wordWidth, height);
                        selector.draw(canvas);
                        canvas.translate(-x, 0);
                    }
                    pressedWord = suggestion;
                    pressedIndex = i;
                }
            }
            if (canvas != null) {
                // Text is drawn at the entry's midpoint because the paint centers it; remapGlyphs
                // keeps the length, so wordLength still fits.
                canvas.drawText(remapGlyphs(suggestion)
                    .toString(), 0, wordLength, x + wordWidth / 2, y, paint);
                paint.setColor(colorOther);
                canvas.translate(x + wordWidth, 0);
                if (!addWordPending || i != 1) {
                    // Draw a divider unless it's after the hint
                    divider.draw(canvas);

                }
                canvas.translate(-x - wordWidth, 0);
            }
            // Resets the typeface so a bold recommended entry does not carry over to the next one.
            paint.setTypeface(Typeface.DEFAULT);
            x += wordWidth;
        }
        // Runs on every draw, so setService must have been called before the strip first draws.
        imeService.setHasRecommendation(hasRecommended);
        contentWidth = x;
        if (scrollTarget != scrollX) {
            // Scroll to a gradually approaching target.
            animateScroll();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent me) {

        // Events the gesture detector consumes, including scrolls past the slop, stop here and
        // never reach the pick logic; onDown returns false, so downs pass through.
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }
        int action = me.getAction();
        int x = (int) me.getX();
        int y = (int) me.getY();
        // Each event updates touchX, so the next draw moves the highlight and pressed word under
        // the finger.
        touchX = x;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The redraw is what hit-tests the down position and sets pressedWord.
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up out of the strip picks the pressed word at once; clearing
                // pressedWord afterwards keeps later moves and the release from picking it again.
                if (y <= 0) {
                    if (pressedWord != null) {
                        if (!ignoreLearning) {
                            // Learning pairs the first entry with the picked word, unless
                            // setSuggestions turned learning off.
                            WordLearner.learn(suggestions.get(0), pressedWord);
                        }
                        // pass target index too.
                        imeService.pickSuggestion(pressedIndex, pressedWord);
                        pressedWord = null;
                        pressedIndex = OUT_OF_BOUNDS;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scrolling) {
                    if (pressedWord != null) {
                        // In the add-word state, a release adds the first entry to the dictionary
                        // instead of picking.
                        if (addWordPending) {
                            addToDictionary();
                            clear();
                        } else {
                            if (!ignoreLearning) {
                                WordLearner.learn(suggestions.get(0), pressedWord);
                            }
                            // Pass target index too
                            imeService.pickSuggestion(pressedIndex, pressedWord);
                        }
                    }
                }
                // State is reset on every release, picked or not, and hidePreview also clears
                // touchX so the highlight goes away.
                pressedWord = null;
                pressedIndex = OUT_OF_BOUNDS;
                requestLayout();
                hidePreview();
                invalidate();
                break;
        }
        return true;
    }

    public void applyStyle(final Context context, int styleId) {
        // A style id of 0 falls back to the base keyboard style.
        if (styleId == 0) {
            styleId = R.style.KeyboardBaseView;
        }
        final TypedArray array = context.obtainStyledAttributes(styleId,
            Styleable.KeyboardBaseView);
        selector = array.getDrawable(R.styleable.KeyboardBaseView_kbCandidateSelector);
        selector.setBounds(0, 0, selector.getIntrinsicWidth(), selector.getIntrinsicHeight());
        colorNormal = array.getColor(R.styleable.KeyboardBaseView_kbCandidateColorNormal, 0);
        colorRecommended = array
            .getColor(R.styleable.KeyboardBaseView_kbCandidateColorRecommended, 0);
        colorOther = array.getColor(R.styleable.KeyboardBaseView_kbCandidateColorOther, 0);
        divider = array.getDrawable(R.styleable.KeyboardBaseView_kbCandidateDivider);
        divider.setBounds(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        Drawable bgrDrawable = array.getDrawable(R.styleable.KeyboardBaseView_kbCandidateBackground);
        // The TypedArray is recycled only after every value, the background included, has been
        // read.
        array.recycle();
        // The current background is kept when the style gives none.
        if (bgrDrawable != null) {
            setBackgroundDrawable(bgrDrawable);
        }
        invalidate();
    }

    /**
     * Replaces the shown suggestions with the given list, keeping at most 32 entries.
     *
     * @param suggestions             The list of suggestions.
     * @param ignoreLearnedRecommends if true, picked words are not passed on for learning.
     * @param highlightFirst          if true, the "recommended" style goes to the first entry,
     *                                otherwise to the second.
     * @param highlightRecommended    if true, the "recommended" style is applied at all.
     */
    public void setSuggestions(final List<String> suggestions, boolean ignoreLearnedRecommends,
        final boolean highlightFirst, final boolean highlightRecommended) {
        clear();
        if (suggestions != null) {
            // The cap matches the 32 slots of widths and positions: with 40 entries only the first
            // 32 are kept, and an empty list gives 0 so the loop body never runs.
            int suggestionsCount = Math.min(suggestions.size(), 32);
            for (CharSequence word : suggestions) {
                this.suggestions.add(word);
                suggestionsCount--;
                if (suggestionsCount == 0) {
                    break;
                }
            }
        }
        this.ignoreLearning = ignoreLearnedRecommends;
        this.highlightFirst = highlightFirst;
        // A new list starts unscrolled, with the target matched so no scroll animation runs.
        scrollTo(0, getScrollY());
        scrollTarget = 0;
        this.highlightRecommended = highlightRecommended;
        invalidate();
        requestLayout();
    }

    public void setService(final LatinIME service) {
        imeService = service;
    }

    /**
     * Handles scrolling of the strip and long presses on the first suggestion.
     */
    private class CandidateGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Compared with a squared distance so no square root is needed.
         */
        private final int slopSquared;

        public CandidateGestureListener(final int minSlop) {
            slopSquared = minSlop * minSlop;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Each new gesture starts as a possible tap, and returning false lets the down through
            // to onTouchEvent.
            scrolling = false;
            return false;
        }

        @Override
        public void onLongPress(MotionEvent me) {
            if (suggestions.size() > 0) {
                // Only a long press on the first entry counts, and only while the strip is
                // scrolled less than 10 pixels from its start.
                if (me.getX() + getScrollX() < widths[0] && getScrollX() < 10) {
                    addToDictionary();
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!scrolling) {
                // Ignore movement until it leaves the touch slop.
                int deltaX = (int) (e2.getX() - e1.getX());
                int deltaY = (int) (e2.getY() - e1.getY());
                // With a slop of 48 the threshold is 2304, so a move of 30 by 30 (1800) is still
                // ignored. Once past it, scrolling stays on for the rest of the gesture, since
                // this check is skipped.
                if (((deltaX * deltaX) + (deltaY * deltaY)) < slopSquared) {
                    return true;
                }
            }
            final int viewWidth = getWidth();
            scrolling = true;
            int currentScrollX = getScrollX();
            int scrollBy = (int) distanceX;
            int targetScrollX = currentScrollX + scrollBy;
            // Scrolling left stops at 0, and a step right is undone when it would pass the content
            // end: with view width 400, content width 600, scroll 190 and distance 20, 400 + 210
            // exceeds 600, so the target goes back to 190.
            if (targetScrollX < 0) {
                targetScrollX = 0;
            }
            if (distanceX > 0) {
                if (viewWidth + targetScrollX > contentWidth) {
                    targetScrollX -= scrollBy;
                }
            }
            // Matching scrollTarget to the new position keeps onDraw from animating back to an old
            // target.
            scrollTarget = targetScrollX;
            scrollTo(targetScrollX, getScrollY());
            hidePreview();
            invalidate();
            return true;
        }
    }
}
