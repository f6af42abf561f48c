/*
 * Lays out tag-like TextViews left to right and wraps to a new row when the next one would pass
 * the width, with 10dp gaps between items and between rows. setLables creates one styled TextView
 * per label. Each click toggles a tag and adds or removes its label and id at the same index in
 * two parallel lists, which the getters return live. onMeasure and onLayout apply the same
 * wrapping rule to visible children, so the measured size matches where the children end up.
 */
package pvvm.apk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签布局：点击标签切换选中，选中的标签和对应 id 保存在 getSelectedLables() / getSelectedLablesid()
 * 返回的列表里（列表随点击实时更新）。
 */
public class LineBreakLayout extends ViewGroup {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");

    /**
     * Gap in pixels between items in a row and between rows, fixed at 10dp at construction.
     */
    private final int mSpace;
    /**
     * Parallel to mSelectedLablesId: entries are always added and removed in pairs at the same
     * index.
     */
    private final List<String> mSelectedLables = new ArrayList<>();
    private final List<String> mSelectedLablesId = new ArrayList<>();

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
    }

    /**
     * @param labels 标签文字
     * @param add    追加到已有标签后面（只有 true 一种用法）
     * @param ids    与 labels 一一对应的 id
     */
    public void setLables(List<String> labels, boolean add, List<String> ids) {
        for (int i = 0; i < labels.size(); i++) {
            final String label = labels.get(i);
            // Ids are matched by index; without an ids list, or past its end, the id is null, and
            // TextUtils.equals still matches null on removal.
            final String id = ids != null && i < ids.size() ? ids.get(i) : null;
            final TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(dp(12), dp(6), dp(12), dp(6));
            updateStyle(view, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's own selected flag holds the toggle state; updateStyle sets it.
                    boolean selected = !v.isSelected();
                    updateStyle(view, selected);
                    if (selected) {
                        mSelectedLables.add(label);
                        mSelectedLablesId.add(id);
                    } else {
                        // Removes only the first entry that matches both label and id, so two tags
                        // with the same label but different ids stay separate.
                        for (int k = 0; k < mSelectedLables.size(); k++) {
                            if (label.equals(mSelectedLables.get(k)) && TextUtils.equals(id, mSelectedLablesId.get(k))) {
                                mSelectedLables.remove(k);
                                mSelectedLablesId.remove(k);
                                break;
                            }
                        }
                    }
                }
            });
            // Views are only appended, so a later setLables call adds tags after the existing
            // ones.
            addView(view);
        }
    }

    /**
     * 选中的标签文字（实时更新的同一个列表）
     */
    public List<String> getSelectedLables() {
        return mSelectedLables;
    }

    /**
     * 选中的标签 id，顺序与 getSelectedLables() 一致（实时更新的同一个列表）
     */
    public List<String> getSelectedLablesid() {
        return mSelectedLablesId;
    }

    /**
     * A new rounded background is built on each change because both the stroke and fill colours
     * depend on the state.
     */
    private void updateStyle(TextView view, boolean selected) {
        view.setSelected(selected);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        background.setStroke(dp(1), color);
        background.setColor(selected ? Color.parseColor("#E3F2FD") : Color.WHITE);
        view.setBackground(background);
        view.setTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no wrap limit, so all children go in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 check keeps a child wider than maxWidth on a row of its own instead of
            // leaving an empty row. Example: maxWidth 300 and gap 30 with three 120-wide children
            // gives x 150, then 270 fits, then 300 + 120 > 300 wraps the third.
            if (x > 0 && x + w > maxWidth) {
                // 换行
                height += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            // x includes a trailing gap, so usedWidth subtracts it to count only the row's
            // content.
            x += w + mSpace;
            usedWidth = Math.max(usedWidth, x - mSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        // An EXACTLY spec keeps the given width. Otherwise the widest row plus padding is used,
        // capped by resolveSize under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the wrapping from onMeasure against the laid-out width minus padding, stacking
        // rows from the top padding down.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, 10dp is 27.5 + 0.5, which truncates to 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
