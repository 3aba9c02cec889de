/*
 * Builds the emoji keyboard as a vertical layout with two children: the tab icon first, then an
 * eight-column grid of emoji cells. Both are rebuilt from the keyboard manager's current sources
 * and registry each time the view is attached and each time refresh is called. A cell shows its
 * emoji's drawable as a background when the drawable source gives one, and otherwise shows the
 * emoji as text. Tapping a cell inserts that emoji into the manager's edit view.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiDrawableSource;
import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiRegistry;
import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiTabIconSource;
import com.melink.bqmmsdk.manager.KeyboardManager;

/**
 * The emoji keyboard: a tab with the emoji tab icon over the registered emoji; a tapped emoji is
 * typed into the edit view at its cursor.
 */
public class DTStoreKeyboard extends LinearLayout {

  /**
   * Cells per grid row, so with 40 dp cells a full row is 320 dp wide.
   */
  private static final int COLUMNS = 8;

  public DTStoreKeyboard(Context context) {
    this(context, null);
  }

  public DTStoreKeyboard(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Vertical, so the tab sits above the grid; callers read child 0 as the tab and child 1 as the
    // grid.
    setOrientation(VERTICAL);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Rebuilding on attach picks up any sources that were set after construction.
    refresh();
  }

  /**
   * Rebuilds the keyboard from the registered set and sources.
   */
  public void refresh() {
    // Clearing first keeps repeated refreshes from stacking extra tabs and grids.
    removeAllViews();
    // 40 dp in pixels, used for both the tab and every cell; at density 2.0 that is 80 px square.
    int size = (int) (40 * getResources().getDisplayMetrics().density);
    UnicodeEmojiTabIconSource iconSource = KeyboardManager.getInstance().getEmojiTabIconSource();
    ImageView tab = new ImageView(getContext());
    tab.setImageDrawable(iconSource != null ? iconSource.getIcon() : null);
    addView(tab, size, size);

    UnicodeEmojiDrawableSource drawableSource = KeyboardManager.getInstance().getEmojiDrawableSource();
    GridLayout grid = new GridLayout(getContext());
    grid.setColumnCount(COLUMNS);
    for (final String emoji : UnicodeEmojiRegistry.getEmojis()) {
      TextView cell = new TextView(getContext());
      // The drawable is chosen by the first code point alone. A null source or a null result falls
      // back to text.
      Drawable drawable = drawableSource != null ? drawableSource.getDrawable(emoji.codePointAt(0)) : null;
      if (drawable != null) {
        cell.setBackground(drawable);
      } else {
        cell.setText(emoji);
      }
      cell.setGravity(Gravity.CENTER);
      cell.setOnClickListener(v -> type(emoji));
      grid.addView(cell, size, size);
    }
    addView(grid);
  }

  private void type(String emoji) {
    DTStoreEditView editView = KeyboardManager.getInstance().getEditView();
    if (editView != null) {
      // With no cursor the selection start is -1, so it is clamped to 0 and the emoji goes at the
      // start. With no edit view registered, a tap does nothing.
      editView.getText().insert(Math.max(editView.getSelectionStart(), 0), emoji);
    }
  }
}
