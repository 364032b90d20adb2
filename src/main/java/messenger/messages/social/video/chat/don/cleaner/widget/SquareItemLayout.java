/*
 * Measures a RelativeLayout as a square whose side is the width its parent offers, then lets
 * RelativeLayout lay out the children within that square.
 */
package messenger.messages.social.video.chat.don.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's spec alone and ignores content, so an UNSPECIFIED
        // width yields 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),getDefaultSize(0, heightMeasureSpec));

        // Force height to match the measured width
        int squareSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // For example, a 300px width gives a 300x300 layout.
        super.onMeasure(squareSpec, squareSpec);
    }
}
