/*
 * A vertical index view that draws a sorted set of letters in equal-height cells and maps the
 * height of a touch to one of them. Callers add letters as they fill their list, and each change
 * invalidates the view so it redraws. While a finger is down or moving, the touched letter shows
 * in the companion text view and goes to the listener; lifting or cancelling hides the text view.
 * Both the text view and the listener must be set before the first touch.
 */
package com.sk.lt.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

// The letters present in a list, top to bottom with "#" last; touching one reports it.
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Comparing on equals("#") puts false before true, and ties fall back to natural order, so
     * {"#", "B", "A"} iterates A, B, #; the set also drops duplicate letters.
     */
    private final TreeSet<String> letters = new TreeSet<>(
            Comparator.<String, Boolean>comparing("#"::equals).thenComparing(Comparator.naturalOrder()));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void addLetter(String letter) {
        letters.add(letter);
        invalidate();
    }

    public void clearLetters() {
        letters.clear();
        invalidate();
    }

    public List<String> getLetters() {
        return new ArrayList<>(letters);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> shown = getLetters();
        // Each letter gets an equal share of the height; the max with 1 avoids dividing by zero
        // when the set is empty.
        float cell = getHeight() / (float) Math.max(shown.size(), 1);
        for (int i = 0; i < shown.size(); i++) {
            // CENTER alignment centers each letter horizontally; y is the cell's middle plus half
            // the text size as an approximate baseline offset.
            canvas.drawText(shown.get(i), getWidth() / 2f, cell * (i + 0.5f) + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<String> shown = getLetters();
        // Scales the touch height to an index; height 260 with 26 letters puts y=35 at index 3.
        int index = (int) (event.getY() / getHeight() * shown.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            textView.setVisibility(View.INVISIBLE);
        } else if (index >= 0 && index < shown.size()) {
            textView.setText(shown.get(index));
            textView.setVisibility(View.VISIBLE);
            listener.onTouchingLetterChanged(shown.get(index));
        }
        // Consuming every event keeps the later move and up events coming to this view.
        return true;
    }
}
