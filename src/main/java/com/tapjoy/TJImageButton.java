package com.tapjoy;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Image button that shows enabledImageBitmap or disableImageBitmap depending on its enabled state.
 * Every public entry point logs and times itself, and falls back to plain ImageButton behaviour
 * while the "com.tapjoy" SDK is disabled.
 */
public class TJImageButton extends ImageButton {
	/** Instance variables */
	public Bitmap enabledImageBitmap;
	public Bitmap disableImageBitmap;

	private TJImageButton(Context context, StartTimeStats stats) {
		// Measuring starts inside the super() argument because Java runs nothing in a constructor
		// before super(); the trailing StartTimeStats parameter only keeps this overload distinct
		// from the public one.
		super(startMeasure(context, "Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;)V"));
	}

	/**
	 * Stores the image shown while this button is disabled.
	 */
	public void applyDisableImageBitmap(Bitmap disableImageBitmap) {
		this.disableImageBitmap = disableImageBitmap;
	}

	/**
	 * Stores the image shown while this button is enabled.
	 */
	public void applyEnabledImageBitmap(Bitmap enabledImageBitmap) {
		this.enabledImageBitmap = enabledImageBitmap;
	}

	/**
	 * Swaps out the image bitmap used to visually represent the enabled vs
	 * disabled state of the button.
	 */
	public void applyEnabled(boolean enabled) {
		// This calls super rather than this.setEnabled, which would re-enter the override and
		// recurse back into applyEnabled.
		super.setEnabled(enabled);
		// Both fields start null, so a state whose bitmap was never set passes null here.
		this.setImageBitmap(enabled ? enabledImageBitmap : disableImageBitmap);
	}

	private TJImageButton(Context context, AttributeSet attrs, StartTimeStats stats) {
		super(startMeasure(context, "Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"), attrs);
	}

	private TJImageButton(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
		super(startMeasure(context, "Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"), attrs, defStyle);
	}

	private TJImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, StartTimeStats stats) {
		super(startMeasure(context, "Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"), attrs, defStyleAttr, defStyleRes);
	}

	public TJImageButton(Context context) {
		// The log runs while the this() argument is evaluated, so each public constructor logs
		// twice, here and in startMeasure, and stops timing only after the view is built.
		this(context, logExecution("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;)V");
	}

	public TJImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, logExecution("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}

	public TJImageButton(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, logExecution("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
	}

	/**
	 * The four-argument ImageButton constructor exists only from API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TJImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		this(context, attrs, defStyleAttr, defStyleRes, logExecution("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/tapjoy/TJImageButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
	}

	/**
	 * Logs a constructor call and returns the stats instance used to measure it.
	 */
	private static StartTimeStats logExecution(String signature) {
		Logger.d("TapJoy|SafeDK: Execution> " + signature);
		return StartTimeStats.getInstance();
	}

	/**
	 * Logs a constructor call and starts measuring it if the SDK is enabled;
	 * returns the given context unchanged.
	 */
	private static Context startMeasure(Context context, String signature) {
		Logger.d("TapJoy|SafeDK: Execution> " + signature);
		DexBridge.startMeasureIfSDKEnabled("com.tapjoy|" + signature);
		return context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Take up no space while the SDK is disabled
		if(!DexBridge.isSDKEnabled("com.tapjoy")){
			// While the SDK is disabled the button measures 0x0 whatever specs it is given.
			setMeasuredDimension(0, 0);
			return;
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Set an image to be shown when this button is disabled.
	 *
	 * @param disableImageBitmap
	 */
	public void setDisableImageBitmap(Bitmap disableImageBitmap) {
		Logger.d("TapJoy|SafeDK: Execution> Lcom/tapjoy/TJImageButton;->setDisableImageBitmap(Landroid/graphics/Bitmap;)V");
		// While disabled the call is dropped and the previous bitmap stays.
		if(!DexBridge.isSDKEnabled("com.tapjoy")){
			return;
		}
		
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.tapjoy", "Lcom/tapjoy/TJImageButton;->setDisableImageBitmap(Landroid/graphics/Bitmap;)V");
		applyDisableImageBitmap(disableImageBitmap);
		instance.stopMeasure("Lcom/tapjoy/TJImageButton;->setDisableImageBitmap(Landroid/graphics/Bitmap;)V");
	}

	/*
	 * Overridden android View methods
	 */

	/**
	 * Overrides setEnabled to swap out the image bitmap used to visually
	 * represent the enabled vs disabled state of the button
	 */
	@Override
    public void setEnabled(boolean enabled) {
		Logger.d("TapJoy|SafeDK: Execution> Lcom/tapjoy/TJImageButton;->setEnabled(Z)V");
		if(!DexBridge.isSDKEnabled("com.tapjoy")){
			// Only the enabled flag changes here; the image is not swapped.
			super.setEnabled(enabled);
			return;
		}
		
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.tapjoy", "Lcom/tapjoy/TJImageButton;->setEnabled(Z)V");
		applyEnabled(enabled);
		instance.stopMeasure("Lcom/tapjoy/TJImageButton;->setEnabled(Z)V");
	}

	/**
	 * Set an image to be shown when this button is enabled.
	 *
	 * @param enabledImageBitmap
	 */
	public void setEnabledImageBitmap(Bitmap enabledImageBitmap) {
		Logger.d("TapJoy|SafeDK: Execution> Lcom/tapjoy/TJImageButton;->setEnabledImageBitmap(Landroid/graphics/Bitmap;)V");
		if(!DexBridge.isSDKEnabled("com.tapjoy")){
			return;
		}
		
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.tapjoy", "Lcom/tapjoy/TJImageButton;->setEnabledImageBitmap(Landroid/graphics/Bitmap;)V");
		applyEnabledImageBitmap(enabledImageBitmap);
		instance.stopMeasure("Lcom/tapjoy/TJImageButton;->setEnabledImageBitmap(Landroid/graphics/Bitmap;)V");
	}
}
