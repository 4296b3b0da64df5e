/*
 * Draws six prayer times as icon-and-label tiles spaced around a circle, with short arcs in the
 * gaps, and turns taps and horizontal swipes into EventBus events. setUpPrayersTimes formats the
 * times and calls highlightNextPray, which picks the active drawable and rebuilds the cached
 * background bitmap once the view has a size; onSizeChanged rebuilds it as well. updateBitmaps
 * composes each tile through getPrayBitmap and drawText, paints it into backgroundBitmap, and
 * installs a touch listener whose hit boxes reuse the same size and innerRadius values. onDraw
 * only copies that bitmap and strokes the arcs. The context must be a MainActivity, because
 * setDefaults casts it to read the locale.
 */
package com.teldalio.moazen.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belvotia.itl.prayertime.PrayerTime;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.events.AdjustSelectedPrayEvent;
import com.teldalio.moazen.events.SwipingEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PrayerWheel extends View {

    /**
     * Font loaded from the XML attribute. It stays null when no attribute is given or the
     * one-argument constructor is used, and mTextPaint then uses the default typeface.
     */
    private Typeface mFontTypeFace;

    /**
     * Cache of all six tiles at the current view size, rebuilt by updateBitmaps, which recycles
     * the previous one before replacing it.
     */
    private Bitmap backgroundBitmap;

    private Paint mCirclePaint;
    private Paint mBitmapPaint;
    private Paint mTextPaint;

    /**
     * Display strings set by setUpPrayersTimes. Until then they are null, so an earlier
     * updateBitmaps throws inside getPrayBitmap, and onSizeChanged catches and prints the
     * exception.
     */
    private String fajrTime, shrouqTime, zuhrTime, aasrTime, maghribTime, isaaTime;
    private Locale locale;
    private String pattern;

    /**
     * Drawable ids for the six tiles. setDefaults resets all of them to the nonactive set, and
     * highlightNextPray then switches at most one to its active drawable.
     */
    private int fajrResId = R.drawable.fajr_icon_nonactive;
    private int shrouqResId = R.drawable.shrooq_icon_nonactive;
    private int zuhrResId = R.drawable.asr_icon_nonactive;
    private int aasrResId = R.drawable.asr_icon_nonactive;
    private int maguribResId = R.drawable.mghrb_icon_nonactive;
    private int isaaResId = R.drawable.ishaa_icon_nonactive;
    private Rect bounds;
    /**
     * innerRadius is 40% of the view width and is the circle that tile centres sit on; size, a
     * sixth of the width, is the icon side and the tap-box side; halfSize centres the tap box. For
     * a width of 600 this gives 240, 100 and 50.
     */
    private int innerRadius;
    private int size;
    private int halfSize;
    /**
     * Index of the highlighted prayer, 0 to 5. drawText compares it with each tile's number, so a
     * value outside that range highlights no label.
     */
    private int highlightedPray;

    /**
     * This constructor skips intializeAttrs, so no custom font is applied.
     */
    public PrayerWheel(Context context) {
        super(context);
        initPainter();
    }

    public PrayerWheel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intializeAttrs(context, attrs);
        initPainter();
    }

    public PrayerWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intializeAttrs(context, attrs);
        initPainter();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PrayerWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        intializeAttrs(context, attrs);
        initPainter();
    }

    /**
     * Reads attribute index 0 as a file name under assets/fonts. It has to run before initPainter,
     * which copies mFontTypeFace into mTextPaint. The finally block releases the TypedArray even
     * if loading the font throws.
     */
    private void intializeAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PrayerWheel, 0, 0);
        try {
            String s = typedArray.getString(0);
            if (s != null)
                mFontTypeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/" + s);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Clears any earlier highlight and refreshes the locale. In the format pattern, %tI is the
     * zero-padded 12-hour hour, %1$tM reuses the same argument for minutes, and %1$tp adds a
     * lowercase am/pm marker. A time of 17:05 in an English locale therefore becomes "05:05 pm".
     */
    private void setDefaults() {
        fajrResId = R.drawable.fajr_icon_nonactive;
        shrouqResId = R.drawable.shrooq_icon_nonactive;
        zuhrResId = R.drawable.asr_icon_nonactive;
        aasrResId = R.drawable.asr_icon_nonactive;
        maguribResId = R.drawable.mghrb_icon_nonactive;
        isaaResId = R.drawable.ishaa_icon_nonactive;

        locale = ((MainActivity) getContext()).getActvComponents().getLocale();
        pattern = "%tI:%1$tM %1$tp";
    }

    /**
     * Runs at the end of every constructor. setDefaults is called last and needs getContext() to
     * be a MainActivity.
     */
    private void initPainter() {

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStrokeWidth(4);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(getResources().getColor(R.color.iconNonActive));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(mFontTypeFace);
        mTextPaint.setColor(getResources().getColor(R.color.iconNonActive));
        // Text is 13dp high, and drawText advances 13dp per line, so the line pitch equals the
        // text size.
        mTextPaint.setTextSize(dpTOpx(13));

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);

        bounds = new Rect();

        setDefaults();
    }

    /**
     * prayerTime must hold at least six entries in the order fajr, shrouq, zuhr, asr, maghrib,
     * isha. Each toString() must read "HH:mm", for example "05:12", which becomes "05:12 am". A
     * parse failure throws before the highlight or the bitmaps change. Fewer than six entries
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setUpPrayersTimes(int highlightedPray, PrayerTime... prayerTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        fajrTime = String.format(locale, pattern, sdf.parse(prayerTime[0].toString()));
        shrouqTime = String.format(locale, pattern, sdf.parse(prayerTime[1].toString()));
        zuhrTime = String.format(locale, pattern, sdf.parse(prayerTime[2].toString()));
        aasrTime = String.format(locale, pattern, sdf.parse(prayerTime[3].toString()));
        maghribTime = String.format(locale, pattern, sdf.parse(prayerTime[4].toString()));
        isaaTime = String.format(locale, pattern, sdf.parse(prayerTime[5].toString()));

        highlightNextPray(highlightedPray);
    }

    /**
     * Public so callers can move the highlight without reformatting the times. setDefaults runs
     * first so that only the new index gets an active drawable.
     */
    public void highlightNextPray(int highlightedPray) {
        setDefaults();
        // Set before the bitmaps are rebuilt, since drawText colours the text by it.
        this.highlightedPray = highlightedPray;
        switch (highlightedPray) {
            case 0:
                fajrResId = R.drawable.fajr_icon_active;
                break;
            case 1:
                shrouqResId = R.drawable.shrooq_icon_active;
                break;
            case 2:
                zuhrResId = R.drawable.asr_icon_active;
                break;
            case 3:
                aasrResId = R.drawable.asr_icon_active;
                break;
            case 4:
                maguribResId = R.drawable.mghrb_icon_active;
                break;
            case 5:
                isaaResId = R.drawable.ishaa_icon_active;
                break;
        }

        try {
            // Before the first layout the width and height are 0, and Bitmap.createBitmap rejects
            // zero sizes. The rebuild is therefore left to onSizeChanged, which picks up the
            // resource ids chosen here.
            if (getWidth() != 0 && getHeight() != 0) {
                updateBitmaps(getWidth(), getHeight());
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            updateBitmaps(w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scales by screen density; at a density of 2.0, 13dp becomes 26px.
     */
    public float dpTOpx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * number is the prayer index; drawText compares it with highlightedPray to pick the text
     * colour.
     */
    public Bitmap getPrayBitmap(int number, int bitmapResId, String time, int nameResId) {
        // Sampled decoding can still return an icon wider than size, so such an icon is scaled
        // down to a size-by-size square. A narrower icon keeps its own dimensions.
        Bitmap bitmap = Utils.decodeSampledBitmapFromResource(getResources(), bitmapResId, size, size);
        if (bitmap.getWidth() > size) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, false);
            bitmap.recycle();
            bitmap = scaled;
        }

        Rect timeBounds = new Rect();
        mTextPaint.getTextBounds(time, 0, time.length(), timeBounds);
        Rect nameBounds = new Rect();
        String name = getResources().getString(nameResId);
        mTextPaint.getTextBounds(name, 0, name.length(), nameBounds);

        // The text block is as wide as the wider of its two lines plus 8dp, and as high as both
        // lines plus 16dp. With size 100, a 70px time and density 2, textW is 86, the tile width
        // is 100, and the text starts at x = 50 - 43 = 7.
        int textW = (int) ((timeBounds.width() > nameBounds.width() ? timeBounds.width() : nameBounds.width()) + dpTOpx(8));
        int textH = timeBounds.height() + nameBounds.height() + (int) dpTOpx(16);

        int width = Math.max(textW, bitmap.getWidth());
        // The extra 8dp is the gap between icon and text, matching the y offset passed to
        // drawText.
        int height = bitmap.getHeight() + textH + (int) dpTOpx(8);

        // The caller owns the returned bitmap; updateBitmaps recycles each tile right after
        // drawing it.
        Bitmap composite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composite);
        canvas.drawBitmap(bitmap, width / 2 - bitmap.getWidth() / 2, 0, mBitmapPaint);

        // Canvas.drawText does not break lines, so time and name are joined with a newline and
        // split again in drawText.
        drawText(number, canvas, time + "\n" + name, width / 2 - textW / 2, bitmap.getHeight() + (int) dpTOpx(8));

        return composite;
    }

    private void updateBitmaps(int width, int height) {
        if (backgroundBitmap != null)
            backgroundBitmap.recycle();

        backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);

        // All layout values derive from the width alone, so tiles sit on a circle even in a
        // non-square view.
        innerRadius = (int) (width * .4);
        size = width / 6;
        halfSize = size / 2;

        //----------------------------------draw fajr pray
        Bitmap bitmap = getPrayBitmap(0, fajrResId, fajrTime, R.string.fair);
        // Tiles are centred on points 60 degrees apart, clockwise from the top: fajr at the top,
        // shrouq upper right, zuhr lower right, asr at the bottom, maghrib lower left, isha upper
        // left. With a 600x600 view, shrouq centres at x = 300 + cos(30)*240 ≈ 508 and y = 300 -
        // 120 = 180.
        float left = width / 2 - bitmap.getWidth() / 2;
        canvas.drawBitmap(bitmap, left, height / 2 - innerRadius - bitmap.getHeight() / 2, mBitmapPaint);
        bitmap.recycle();

        //----------------------------------draw shrooq pray
        bitmap = getPrayBitmap(1, shrouqResId, shrouqTime, R.string.shrouq);
        left = width / 2 + (float) (Math.cos(Math.toRadians(30)) * innerRadius) - bitmap.getWidth() / 2;
        canvas.drawBitmap(bitmap, left, (float) (height / 2 - Math.sin(Math.toRadians(30)) * innerRadius) - bitmap.getHeight() / 2, mBitmapPaint);
        bitmap.recycle();

        //----------------------------------draw zuhr pray
        bitmap = getPrayBitmap(2, zuhrResId, zuhrTime, R.string.zuhr);
        left = width / 2 + (float) (Math.cos(Math.toRadians(30)) * innerRadius) - bitmap.getWidth() / 2;
        canvas.drawBitmap(bitmap, left, (float) (height / 2 + Math.sin(Math.toRadians(30)) * innerRadius) - bitmap.getHeight() / 2, mBitmapPaint);
        bitmap.recycle();

        //----------------------------------draw asr pray
        bitmap = getPrayBitmap(3, aasrResId, aasrTime, R.string.aasr);
        canvas.drawBitmap(bitmap, width / 2 - bitmap.getWidth() / 2, height / 2 + innerRadius - bitmap.getHeight() / 2, mBitmapPaint);
        bitmap.recycle();

        //----------------------------------draw maghrib pray
        bitmap = getPrayBitmap(4, maguribResId, maghribTime, R.string.magurib);
        left = width / 2 + (float) (Math.cos(Math.toRadians(150)) * innerRadius) - bitmap.getWidth() / 2;
        canvas.drawBitmap(bitmap, left, (float) (height / 2 + Math.sin(Math.toRadians(150)) * innerRadius) - bitmap.getHeight() / 2, mBitmapPaint);
        bitmap.recycle();

        //----------------------------------draw isaa' pray
        bitmap = getPrayBitmap(5, isaaResId, isaaTime, R.string.ishaa);
        left = width / 2 + (float) (Math.cos(Math.toRadians(150)) * innerRadius) - bitmap.getWidth() / 2;
        canvas.drawBitmap(bitmap, left, (float) (height / 2 - Math.sin(Math.toRadians(150)) * innerRadius) - bitmap.getHeight() / 2, mBitmapPaint);
        bitmap.recycle();

        // A new listener replaces the old one on every rebuild. It captures this call's width and
        // height and reads the current size, innerRadius and halfSize fields.
        setOnTouchListener(new OnTouchListener() {
            private static final int SWIPE_THRESHOLD = 100;
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("PrayerWheel", "onTouch() called with: v = [" + v + "], event = [" + event + "]");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();

                        // a short movement counts as a tap on one of the prayer icons
                        if (Math.abs(endX - startX) <= size && Math.abs(endY - startY) <= size) {
                            // Same point as the isha tile in updateBitmaps: cos(150) is negative,
                            // and height/2 minus sin(150)*innerRadius places it upper left.
                            if (startX >= width / 2 + (float) (Math.cos(Math.toRadians(150)) * innerRadius) - halfSize && startX < width / 2 + (float) (Math.cos(Math.toRadians(150)) * innerRadius) - halfSize + size && startY >= (float) (height / 2 - Math.sin(Math.toRadians(150)) * innerRadius) - halfSize && startY < (float) (height / 2 - Math.sin(Math.toRadians(150)) * innerRadius) - halfSize + size) {
                                EventBus.getDefault().post(new AdjustSelectedPrayEvent(5));
                            }

                            else if (startX >= width / 2 + (float) (Math.cos(Math.toRadians(150)) * innerRadius) - halfSize && startX < width / 2 + (float) (Math.cos(Math.toRadians(150)) * innerRadius) - halfSize + size && startY >= (float) (height / 2 + Math.sin(Math.toRadians(150)) * innerRadius) - halfSize && startY < (float) (height / 2 + Math.sin(Math.toRadians(150)) * innerRadius) - halfSize + size) {
                                EventBus.getDefault().post(new AdjustSelectedPrayEvent(4));
                            }

                            else if (startX >= width / 2 - halfSize && startX < width / 2 - halfSize + size && startY >= height / 2 + innerRadius - halfSize && startY < height / 2 + innerRadius - halfSize + size) {
                                EventBus.getDefault().post(new AdjustSelectedPrayEvent(3));
                            }

                            else if (startX >= width / 2 + (float) (Math.cos(Math.toRadians(30)) * innerRadius) - halfSize && startX < width / 2 + (float) (Math.cos(Math.toRadians(30)) * innerRadius) - halfSize + size && startY >= (float) (height / 2 + Math.sin(Math.toRadians(30)) * innerRadius) - halfSize && startY < (float) (height / 2 + Math.sin(Math.toRadians(30)) * innerRadius) - halfSize + size) {
                                EventBus.getDefault().post(new AdjustSelectedPrayEvent(2));
                            }

                            else if (startX >= width / 2 + (float) (Math.cos(Math.toRadians(30)) * innerRadius) - halfSize && startX < width / 2 + (float) (Math.cos(Math.toRadians(30)) * innerRadius) - halfSize + size && startY >= (float) (height / 2 - Math.sin(Math.toRadians(30)) * innerRadius) - halfSize && startY < (float) (height / 2 - Math.sin(Math.toRadians(30)) * innerRadius) - halfSize + size) {
                                EventBus.getDefault().post(new AdjustSelectedPrayEvent(1));
                            }

                            else if (startX >= width / 2 - halfSize && startX < width / 2 - halfSize + size && startY >= height / 2 - innerRadius - halfSize && startY < height / 2 - innerRadius - halfSize + size) {
                                EventBus.getDefault().post(new AdjustSelectedPrayEvent(0));
                            }

                        }

                        // The swipe check runs independently of the tap check. With a width of
                        // 1080 (size 180), a 150px rightward drag that starts on a tile posts both
                        // that tile's event and SwipingEvent(0).
                        float diffY = endY - startY;
                        float diffX = endX - startX;

                        // Only mostly-horizontal moves of more than 100px count: rightward posts 0
                        // and leftward posts 1.
                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            if (Math.abs(diffX) > SWIPE_THRESHOLD) {
                                if (diffX > 0) {
                                    EventBus.getDefault().post(new SwipingEvent(0));
                                }
                                else {
                                    EventBus.getDefault().post(new SwipingEvent(1));
                                }
                            }
                        }

                        break;
                }
                return true;
            }

        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The cached bitmap is null until the first successful rebuild; the arcs are drawn
        // regardless.
        if (backgroundBitmap != null)
        canvas.drawBitmap(backgroundBitmap, 0, 0, mBitmapPaint);

        try {
            mTextPaint.getTextBounds(fajrTime, 0, fajrTime.length(), bounds);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Recomputed as a float from the current width with the same 0.4 ratio, so the arcs pass
        // through the tile centres.
        float innerRadius = (float) (getWidth() * 0.4);
        RectF rectF = new RectF();
        rectF.set(getWidth() / 2 - innerRadius, getHeight() / 2 - innerRadius, getWidth() / 2 + innerRadius, getHeight() / 2 + innerRadius);

        // Angles start at three o'clock and grow clockwise. atan(4) is about 75.96 degrees, so
        // this arc spans about 104 to 134 degrees, centred near 119 degrees in the gap between asr
        // (90) and maghrib (150). The other five start values shift it by multiples of 60; 420
        // wraps to 60. Each gap between neighbouring tiles therefore gets one arc.
        canvas.drawArc(rectF, 180 - (float) Math.toDegrees(Math.atan(4)), 30, false, mCirclePaint);

        canvas.drawArc(rectF, 240 - (float) Math.toDegrees(Math.atan(4)), 30, false, mCirclePaint);

        canvas.drawArc(rectF, 120 - (float) Math.toDegrees(Math.atan(4)), 30, false, mCirclePaint);

        canvas.drawArc(rectF, 420 - (float) Math.toDegrees(Math.atan(4)), 30, false, mCirclePaint);

        canvas.drawArc(rectF, 360 - (float) Math.toDegrees(Math.atan(4)), 30, false, mCirclePaint);

        canvas.drawArc(rectF, 300 - (float) Math.toDegrees(Math.atan(4)), 30, false, mCirclePaint);

    }

    /**
     * mTextPaint is shared by all six tiles, so the highlighted colour is set only for the
     * matching tile and restored afterwards. Without the restore, every later tile would be drawn
     * in the active colour.
     */
    private void drawText(int number, Canvas canvas, String text, float x, float y) {
        if (number == highlightedPray)
            mTextPaint.setColor(getResources().getColor(R.color.iconActive));

        for (String line: text.split("\n")) {
            canvas.drawText(line, x, y, mTextPaint);
            // y is the baseline of each line. The first baseline sits 8dp below the icon, and each
            // following line moves down by the 13dp text size.
            y += dpTOpx(13);
        }

        if (number == highlightedPray)
            mTextPaint.setColor(getResources().getColor(R.color.iconNonActive));
    }
}
