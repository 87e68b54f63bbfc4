/*
 * Draws a small circular status badge that works in two modes. In normal mode the TextView draws
 * its own text, then an optional bitmap drawable centred on it, scaled by animator when one is
 * set. In progress mode, once setProgress has run initialize, it draws one of two things. Normally
 * it draws a translucent disc, a thin ring, a coloured progress arc and a percentage. While
 * rotating is set, it instead flips the prerendered frontBitmap and backBitmap around the vertical
 * axis, using the angle from the view's current Valuable animation. Sizes are kept in dp or sp and
 * converted to pixels through DimenUtils at setup or draw time.
 */
package com.alterel.service.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.alterel.base.util.system.DimenUtils;
import com.alterel.hpsharelib.base.anim.ObjectAnimation;
import com.alterel.hpsharelib.base.anim.Valuable;
import com.yh.android.cooler.R;

public class CircleBackgroundTextView extends TextView {

    private static final String TAG = CircleBackgroundTextView.class.getSimpleName();
    private Paint backgroundPaint;
	private Paint borderPaint;
    private Paint progressPaint;
    private Paint textPaint;

    private String text = "";

    /**
     * Set once by initialize. progressMode only becomes true in setProgress, which also calls
     * initialize, so progress-mode drawing runs after the paints and bitmaps exist.
     */
    private boolean initialized = false;
    private ObjectAnimation animator;

	
	private Paint bitmapPaint;
    
    /**
     * Angle returned by getAnimationValue when no Valuable animation is attached; 0 draws
     * frontBitmap unrotated.
     */
    private float defaultAngle = 0;
    private Bitmap backBitmap;
    private Bitmap frontBitmap;
    
    private PaintFlagsDrawFilter drawFilter = null;
	/**
	 * Android arcs are measured clockwise from the 3 o'clock position, so -90 starts the progress
	 * arc at 12 o'clock.
	 */
	private final int startAngle = -90;
	private float sweepAngle = -90;
	private int strokeWidth;
    
    private Rect textBounds = new Rect();
    /**
     * Shared by drawBackgroundRing and the progress arc; after drawBackgroundRing returns it holds
     * the inner ring's bounds, and onDraw draws the arc into those.
     */
    private RectF circleBounds = new RectF();
    private int bitmapHeight;
    private int bitmapWidth;
    private int centerX;
    private int centerY;
	private Drawable animDrawable;
	private int drawableWidth, drawableHeight;
    private boolean progressMode;
    private boolean rotating;
	private Context context;
    private boolean isWarning;

    /**
     * Radii in dp, replaced by initialize and converted to pixels on every drawBackgroundRing
     * call.
     */
    private int outerRadius = 18;
    private int innerRadius = 14;
    
	public CircleBackgroundTextView(Context context) {
		super(context);
        getPaint().setAntiAlias(true);
		this.context = context;
	}
	
	public CircleBackgroundTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        getPaint().setAntiAlias(true);
		this.context = context;
	}
	
	public CircleBackgroundTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        getPaint().setAntiAlias(true);
		this.context = context;
	}

	/**
	 * Runs its body only on the first call. It builds the paints and sizes both square bitmaps to
	 * sizeDP + bg_offsetDP in pixels, with the centre at half that width. It then resizes the view
	 * to match and paints the ring and logo into frontBitmap. With the values setProgress passes
	 * (32 dp, offset 0), the badge is 32 dp square and its centre sits 16 dp in from each edge.
	 */
	private void initialize(int textSize, int sizeDP, int outerRadiusDP, int innerRadiusDP, int bg_offsetDP) {
		if(!initialized) {
			drawFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

			//-- 背景,灰色半透明
			backgroundPaint = new Paint();
			backgroundPaint.setAntiAlias(true);
			backgroundPaint.setStyle(Paint.Style.FILL);
			backgroundPaint.setColor(Color.parseColor("#80000000"));  //-- half trans.

			//--外圆边框色
			borderPaint = new Paint();
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(Color.parseColor("#4CFFFFFF"));
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(DimenUtils.dp2px(context, 1));
			
			//-- 进度条
			progressPaint = new Paint();
			progressPaint.setAntiAlias(true);
            progressPaint.setColor(Color.parseColor("#82E33D"));
			progressPaint.setStyle(Paint.Style.STROKE);
			strokeWidth = DimenUtils.dp2px(context, 2);  //-- dp
			progressPaint.setStrokeWidth(strokeWidth);

			//-- text
			textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.parseColor("#FFFFFF"));
			textPaint.setTextSize(DimenUtils.sp2px(context, textSize));
            // The digits use a font loaded from the app's assets; the % sign drawn later reuses
            // this paint and so this typeface.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/cm_main_percent.ttf");
            textPaint.setTypeface(typeface);
			textPaint.setTextAlign(Paint.Align.CENTER);
			 
			bitmapPaint = new Paint();
			bitmapPaint.setAntiAlias(true);
			
			bitmapWidth = bitmapHeight = DimenUtils.dp2px(context, sizeDP + bg_offsetDP);
			centerX = centerY = bitmapWidth / 2;
			
			frontBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			backBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            // Radii are stored before renderLogoBitmap below, because drawBackgroundRing reads
            // them.
            this.outerRadius = outerRadiusDP;
            this.innerRadius = innerRadiusDP;
			
			if(context!= null) {
				DimenUtils.updateLayout(this, bitmapWidth, bitmapHeight);
			}
			
			// Only frontBitmap is painted here, so the ring and logo are rendered once rather than
			// on every frame.
			renderLogoBitmap(frontBitmap);
			initialized = true;
		}
	}

	/**
	 * Stores the text and mode flags, and redraws only when progress mode is on and the view was
	 * already set up. The first call falls through to initialize with 13 sp text, a 32 dp badge
	 * and radii of 16 and 13 dp. Later calls keep those values, because initialize then returns at
	 * once.
	 */
	public void setProgress(CharSequence percent_string, boolean progressMode, boolean isWarning) {
        text = percent_string.toString();
        this.progressMode = progressMode;
        this.isWarning = isWarning;
        if(this.progressMode) {
            if (initialized) {
                invalidate();
            }
        }

        initialize(13,32,16,13,0);
    }
    /**
     * An id of 0 clears the drawable and redraws. Any other id loads the resource and caches its
     * intrinsic size for centring, without requesting a redraw. Normal-mode onDraw casts the
     * drawable to BitmapDrawable, so the resource must be a bitmap.
     */
    public void setAnimDrawable(int id) {
        if (id == 0) {
            this.animDrawable = null;
            invalidate();
        } else {
            this.animDrawable = getResources().getDrawable(id);
            drawableWidth = this.animDrawable.getIntrinsicWidth();
            drawableHeight = this.animDrawable.getIntrinsicHeight();
        }

    }
    public void setIsRotationg(boolean isRotation) {
        this.rotating = isRotation;
    }

    /**
     * The number is centred horizontally, shifted 2 dp left, with its baseline at centerY minus
     * half of textBounds.top. top is negative, so the baseline drops by half the text height and
     * the digits sit vertically centred. The % sign is drawn at 7 sp just past the number's right
     * half plus 1 dp, then the paint returns to 13 sp, the size setProgress passes to initialize.
     */
    private void drawPercentText(Canvas canvas) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, centerX - (textBounds.left / 2) - DimenUtils.dp2px(context, 2), centerY - textBounds.top / 2, textPaint);
        textPaint.setTextSize(DimenUtils.sp2px(context, 7));
        canvas.drawText("%", (centerX + (textBounds.right - textBounds.left) / 2 + DimenUtils.dp2px(context, 1)), centerY + DimenUtils.dp2px(context, 1), textPaint);
        textPaint.setTextSize(DimenUtils.sp2px(context, 13));
    }

    /**
     * Fills a disc of outerRadius with the translucent paint, then strokes a circle of innerRadius
     * with the border paint, leaving circleBounds at the inner bounds.
     */
    private void drawBackgroundRing(Canvas canvas) {
        int px_radius = DimenUtils.dp2px(context, outerRadius);
        circleBounds.set(centerX - px_radius, centerY - px_radius, centerX + px_radius, centerY + px_radius);
        canvas.drawArc(circleBounds, 0.0F, 360.0F, true, backgroundPaint);

        int px_radius_inner = DimenUtils.dp2px(context, innerRadius);
        circleBounds.set(centerX - px_radius_inner, centerY - px_radius_inner, centerX + px_radius_inner, centerY + px_radius_inner);
        canvas.drawArc(circleBounds, 0.0F, 360.0F, false, borderPaint);
    }
    /**
     * Paints the ring and the centred logo onto the given bitmap. The decoded logo is recycled
     * straight after drawing because its pixels now live in the target bitmap. Returns that
     * bitmap's canvas only when the logo decoded, and null when the icon or the logo is missing.
     */
    private Canvas renderLogoBitmap(Bitmap icon) {
        Canvas canvas = null;
        if(icon!=null) {
            Canvas bitmapCanvas = new Canvas(icon);
            bitmapCanvas.setDrawFilter(drawFilter);

            drawBackgroundRing(bitmapCanvas);

            Resources res = context.getResources();
            Bitmap logoBitmap = BitmapFactory.decodeResource(res, R.drawable.cm_logo_for_buoy_small);
            if(logoBitmap != null) {
                bitmapCanvas.drawBitmap(logoBitmap, centerX-logoBitmap.getWidth()/2, centerY-logoBitmap.getHeight()/2, bitmapPaint);
                if(logoBitmap != null && !logoBitmap.isRecycled()) {
                    logoBitmap.recycle();
                }
                canvas = bitmapCanvas;
            }
        }
        return canvas;
    }    
    
    /**
     * Reads the angle from the view's current animation when it implements Valuable, otherwise
     * returns defaultAngle.
     */
    private float getAnimationValue() {
		Animation animation = getAnimation();
		if(animation != null && animation instanceof Valuable) {
            return ((Valuable)animation).getValue();
		} else {
				return defaultAngle;
		}
    }
    
    final Camera camera = new Camera();
    /**
     * Builds a 3D rotation about the X and Y axes through the point (x, y). The camera is saved
     * and restored around each use so rotations do not pile up across frames. The pre and post
     * translations move the pivot from the origin to (x, y).
     */
    private void computeFlipMatrix(Matrix matrix, float x, float y, float rx, float ry) {
        
        camera.save();
        if(rx != 0) {
            camera.rotateX(rx);
        }
        if(ry != 0) {
            camera.rotateY(ry);
        }
        camera.getMatrix(matrix);
        camera.restore();
        
        matrix.preTranslate(-x, -y);
        matrix.postTranslate(x, y);
    }
    
    /**
     * Used each frame only as a holder for a Matrix, which computeFlipMatrix overwrites, so
     * drawing allocates no new matrix.
     */
    Transformation transformation = new Transformation();

    @Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		if(!progressMode) {  //--Normal mode
			super.onDraw(canvas);
			
			if(animDrawable != null) {
                // With scale 1 the bitmap is drawn at its intrinsic size. For a drawable 40 px
                // wide, scale 0.5 and a view 100 px wide, left is 50 - 10 = 40 and right is 60.
                final Bitmap d_bitmap = ((BitmapDrawable) animDrawable).getBitmap();
				if(d_bitmap != null) {
					float scale = 1;
					if(animator != null) {
						scale = animator.getValue();
					}
					int left = (int)(getWidth() / 2 - drawableWidth * scale / 2);
					int top = (int)(getHeight() / 2 - drawableHeight * scale / 2);
					int right = (int)(getWidth() / 2 + drawableWidth * scale / 2);
					int bottom = (int)(getHeight() / 2 + drawableHeight * scale / 2);
					
					Rect copyRect = new Rect(left, top, right, bottom);
					
					canvas.drawBitmap(d_bitmap, null, copyRect, getPaint());
				}

			}
		} else {  //--Progress mode
			
            // The flip covers 0 to 180 degrees. Up to 90 the front bitmap turns edge-on; past 90
            // the back bitmap turns from edge-on back to flat. A value of 120, for example, draws
            // backBitmap rotated 60 degrees.
            if(rotating) {
				
				canvas.setDrawFilter(drawFilter);
				
				float value = getAnimationValue();
                // A negative value skips the frame and draws nothing.
                if (value < 0) {
                    return;
                }

				Matrix matrix = transformation.getMatrix();
				if(value <= 90 && frontBitmap != null) {
					computeFlipMatrix(matrix, centerX, centerY, 0, -value);
					canvas.save();
				    canvas.concat(matrix);
				    canvas.drawBitmap(frontBitmap, 0, 0, bitmapPaint);
					canvas.restore();
				}
                if (90 < value && backBitmap != null) {
                    computeFlipMatrix(matrix, centerX, centerY, 0, 180 - value);
                    canvas.save();
                    canvas.concat(matrix);
                    canvas.drawBitmap(backBitmap, 0, 0, bitmapPaint);
                    canvas.restore();
                }
            } else {
                // The ring, arc and percentage are drawn only when the view has no background
                // drawable.
                if (getBackground() == null) {

                    drawBackgroundRing(canvas);

                    // text must hold a plain integer here, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    int percent = Integer.parseInt(text);

                    // Integer maths happens before the float assignment: 50 gives 180 degrees, and
                    // 33 gives 11880 / 100 = 118.
                    sweepAngle = (percent * 360) / 100;

                    // Both colours are set explicitly on each draw, so clearing isWarning restores
                    // the normal colour on the next frame.
                    if (isWarning) {
                        progressPaint.setColor(Color.parseColor("#FF5500"));
                    } else {
                        progressPaint.setColor(Color.parseColor("#82E33D"));
                    }

                    // circleBounds still holds the inner-ring bounds set by drawBackgroundRing, so
                    // the arc traces the inner circle, starting at 12 o'clock.
                    canvas.drawArc(circleBounds, startAngle, sweepAngle, false, progressPaint);

                    drawPercentText(canvas);
                }
            }
		}
	}

}
