/*
 * EditText that draws its own hint, a search icon followed by the text "搜索", centred in the field
 * while the text is empty. Icon size, hint color and hint text size come from the searchedit
 * attributes and are read into a Paint once in the constructor; the icon is loaded on attach and
 * dropped on detach, and the hint text is still drawn when the icon failed to load.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;

//自定义EditText
public class SearchView extends EditText{
	private Drawable icon;
	private float iconSize=0;
	private float textSize=0;
	private int textColor=0xff000000;
	private Paint paint;
	

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context,attrs);
		initPaint();
	}
	
	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray a=context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.searchedit);
		//下面为属性赋值
		float scaleDensity=context.getResources().getDisplayMetrics().density;
		// Defaults are 18 dp and 14 dp in pixels plus 0.5; at density 2 the icon defaults to 36.5
		// px.
		iconSize=a.getDimension(0, scaleDensity*18+0.5f);	//查找图标的大小
		textColor=a.getColor(1, 0xff848484);	//查找的文字颜色
		textSize=a.getDimension(2, scaleDensity*14+0.5f);	//文字的大小
		//回收TypeArray，方便以后使用
		a.recycle();
	}
	
	private void initPaint(){
		paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHint(canvas);
	}

	private void drawHint(Canvas canvas){
		//如果当前的内容不为空，则不绘制提示
		if (getText().toString().length()==0) {
			float hintWidth=paint.measureText("搜索");
			float hintHeight =getTextHeight(paint);
		  //原始图标边距
			float originLeft=(getWidth()-iconSize-hintWidth-8)/2;
			float originTop=(getHeight()-iconSize)/2;
			canvas.save();
			// The scroll offsets keep the hint in view when the EditText's content has scrolled.
			canvas.translate(getScrollX()+originLeft,getScrollY()+originTop);
			if (icon!=null) {
				icon.draw(canvas);
			}
			// H - (H - h) / 2 is the bottom of a vertically centred text box; subtracting the
			// font's bottom gives the baseline, and originTop is subtracted because the canvas was
			// already moved down by it.
			canvas.drawText("搜索", getScrollX()+iconSize+8, getScrollY()+(getHeight()-(getHeight()-hintHeight)/2-paint.getFontMetrics().bottom-originTop), paint);
			canvas.restore();
		}
	}

	//添加了这个View，回调这个方法
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (icon==null) {
			try {
				icon=getContext().getResources().getDrawable(R.drawable.search);
				// Bounds are set once to an iconSize square at the translated origin; a loading
				// failure is ignored and the icon stays null.
				icon.setBounds(0, 0, (int)iconSize, (int)iconSize);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (icon!=null) {
			// Clearing the callback drops the drawable's reference to this view before the view
			// lets it go.
			icon.setCallback(null);//设置图标回调为null
			icon=null;//设置图标为null
		}
		super.onDetachedFromWindow();
	}

	//获取文本行高
	public float getTextHeight(Paint paint) {
		Paint.FontMetrics fm=paint.getFontMetrics();
		return fm.bottom-fm.top;
	}

}
