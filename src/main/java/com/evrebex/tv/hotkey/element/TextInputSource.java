/*
 * A menu button that shows one input source's title and icon from a layout and, when clicked,
 * injects an Enter key press through Instrumentation on a background thread. Its status is always
 * enabled, it holds no boolean value, and getTitle reports the title given to the constructor.
 */
package com.evrebex.tv.hotkey.element;

import android.app.Instrumentation;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.tv.hotkey.R;
import com.evrebex.tv.hotkey.menuitem.AContainer;
import com.evrebex.tv.hotkey.menuitem.CTextButton;

public class TextInputSource extends CTextButton {

	private String title;

	private int iconResId;

	public TextInputSource(Context context, String title, int iconResId) {
		super(context);
		this.title = title;
		this.iconResId = iconResId;
		// With attachToRoot true the inflated row becomes this button's child, so the findViewById
		// calls below find its views; they must run after this call.
		LayoutInflater.from(context).inflate(R.layout.menu_item_input_source,
				this, true);
		TextView titleView =(TextView) findViewById(R.id.text_source_name);
		titleView.setText(title);
		ImageView iconView = (ImageView) findViewById(R.id.image_source_icon);
		iconView.setImageResource(iconResId);
	}

	@Override
	public AContainer.ITEM_STATUS getStatus() {
		return AContainer.ITEM_STATUS.ENABLE;
	}

	@Override
	public void onSetValue(Boolean data) {

	}

	@Override
	public Boolean onGetValue() {
		return null;
	}

	@Override
	public int getIconResId() {
		return 0;
	}

	@Override
	public int getBackgroundResId() {
		return 0;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// A click is turned into an Enter key event sent to whatever has focus, not into a direct
		// action on the source.
		simulateKeystroke(KeyEvent.KEYCODE_ENTER);
		
	}
	/** 
	 * 模拟按键事件
	 */
	public static void simulateKeystroke(final int KeyCode) {  
		// sendKeyDownUpSync waits until the key is handled and throws if called on the main
		// thread, so every call starts its own thread; any failure is silently dropped.
		new Thread(new Runnable() {  
			public void run() {  
				try {  
					Instrumentation inst = new Instrumentation();  
					inst.sendKeyDownUpSync(KeyCode);
				}catch(Exception e){
				}
			}  
		}).start();  
	}
}
