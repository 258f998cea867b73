/*
 * Abstract base screen that loads a shared layout with a toolbar, a header container and a content
 * container, then asks the subclass for its title. Between onResume and onPause it is the
 * registered barcode listener. When mAddBarcodeInput is set, it adds a menu item that opens a
 * manual barcode input dialog.
 */
package lt.renbevan.pickerWHM.activities.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import lt.renbevan.pickerWHM.R;
import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.legacycorelib.dialogs.RenbevanBarcodeInputDraggableDialog;
import lt.evtaro.presentationlib.activities.ActivityBase;

public abstract class BaseActivity extends ActivityBase implements BarcodeListener {

	protected FrameLayout mHeaderContainer;
	protected FrameLayout mContainer;
	protected Toolbar mToolbar;

	/**
	 * Must be set before the options menu is created, since onCreateOptionsMenu reads it only
	 * then.
	 */
	protected boolean mAddBarcodeInput = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		// The layout must be set before any lookup, and the toolbar is stored so subclasses can
		// reach its menu.
		setSupportActionBar(mToolbar = findViewById(R.id.toolbar));

		mHeaderContainer = findViewById(R.id.header_container);
		mContainer = findViewById(R.id.container);
		// Called last, so subclass implementations can already use the toolbar and containers.
		setTitle();
	}

	protected abstract void setTitle();

	public void showDialog(Dialog dialog) {
		// Setting the owner ties the dialog to this activity before it is shown.
		dialog.setOwnerActivity(this);
		dialog.show();
	}

	protected boolean isVisibleDialog(Dialog dialog) {
		return dialog != null && dialog.isShowing();
	}

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationBase.Companion.registerBarcodeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicationBase.Companion.unregisterBarcodeListener();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (mAddBarcodeInput) {
			// Adds the item with id 7 and opens a new input dialog on each click.
			menu.add(0, 7, 0, R.string.title_barcode_input)
					.setOnMenuItemClickListener(menuItem -> {
                RenbevanBarcodeInputDraggableDialog dial = new RenbevanBarcodeInputDraggableDialog(this);
                dial.show();
				return true;
			});
		}
		return super.onCreateOptionsMenu(menu);
	}
}
