/*
 * Shows the progress of a media scan run by an LJMediaScanner model and finishes with a result
 * once the user closes it. onCreate builds the views and then creates and starts the model,
 * holding a partial wake lock only if the start succeeds; otherwise an error dialog finishes the
 * activity with RESULT_CANCELED. UpdateUI reads counters and state from the model's scanner proxy,
 * file picker thread and storage devices, and switches to a finished state with a closing dialog
 * once the model reports it is done. onDestroy destroys the model and releases the wake lock; both
 * steps tolerate null fields.
 */
package com.midadex.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midadex.R;

import java.util.ArrayList;

public final class LJMediaScannerActivity extends Activity 
{
	private ProgressBar progressBar;
	private TextView processedFilesTextView;
	private TextView currentFileTextView;
	private TextView statusTextView;
	private Button closeBtn;
	
	/**
	 * Null when Create failed or after DestroyModel; every UI update reads it without a null
	 * check, so updates must only arrive while it exists.
	 */
	private LJMediaScanner model;
	
	private StringBuilder processedFilesString = new StringBuilder(36); // reused buffer for the processed-files text
	private PowerManager.WakeLock wakeLock;
	
	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        SetupUIComponents();
        
        // On failure no wake lock is taken, and the error dialog finishes the activity when it is
        // dismissed.
        if(CreateAndRunModel())
        {
        	AcquireWakeLock(); // keeps the CPU awake while scanning
        }        
        else ShowCannotBeStartedDialog();
    }
	
	/** Called when the activity is destroyed. */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Both helpers check for null, so this also works when the model never started and no lock
		// was acquired.
		DestroyModel();		
		ReleaseWakeLock();
	}	

	/** Called when the activity loses focus. */
	@Override
	protected void onPause()
	{
		super.onPause();
		// isFinishing separates leaving for good from a plain pause, so the toast appears only on
		// the way out.
		if (isFinishing()) 
			ShowGoodByeToast();
	}

	
	/** Persistent UI updating triggered by Model thread */
	void UpdateUI()
	{
		if(model.IsActivityToFinish())
		{
			SetUIFinishedState();
		}
		else
		{
			UpdateUINormal();
		}
	}	
	
	private void UpdateUINormal()
	{
		// update UI with current state's information		
		ShowOnceOnDemandFilePickerThreadFailedToast();
		ShowOnDemandStorageBecameUnmountedToast();
		
		// The bar's range is only set after at least one success and at least one picked file;
		// progress counts successes plus failures, e.g. 40 picked, 10 ok, 2 failed gives max 40
		// and progress 12.
		if(model.GetMediaScannerProxy().GetFilesProcessedSuccessCount() > 0 && model.GetFilePickerThread().GetPickedFilesCount() > 0)
		{
				progressBar.setMax(model.GetFilePickerThread().GetPickedFilesCount());	
				progressBar.setProgress(model.GetMediaScannerProxy().GetFilesProcessedSuccessCount() + model.GetMediaScannerProxy().GetFilesProcessedFailCount());		
		}
		
		SetFilesProcessedText();
		
		currentFileTextView.setText((String.valueOf(model.GetMediaScannerProxy().GetCurrentPath())));
		
		// Any state not handled here leaves the previous status text on screen.
		switch(model.GetMediaScannerProxy().GetState())
		{
			case CONNECTING:
			{
				statusTextView.setText("Connecting to media scanner service...");
				break;
			}
			
			case SCANNING:	
			{
				statusTextView.setText("Scanning...");					
				break;
			}
			
			case WAIT_DATA:
			{
				statusTextView.setText("Searching files...");
				break;
			}
			
			case UNRESPONSIVE:
			{
				statusTextView.setText("Scanning... MediaScanner service does not respond. Waiting for response...");
			}
				
			default:			
				break;
		}		
	}	
	
	/**
	 * Runs on every UpdateUI call made after the model reports it is finished; it hides the
	 * current-file line and relabels the button.
	 */
	private void SetUIFinishedState()
	{
		statusTextView.setText("Finished.");
		closeBtn.setText("Close");
		currentFileTextView.setVisibility(View.INVISIBLE);
		
		ShowFinishedDialog();
	}
	
	
	/**
	 * The model receives this activity in Create; a model that fails to create is destroyed and
	 * the field nulled, so DestroyModel in onDestroy skips it.
	 */
	private boolean CreateAndRunModel()
	{
		model = new LJMediaScanner();
		if(model.Create(this))
		{
			model.Start();
			
			// now we are ready to start scanning, but need to warn if not all drives are mounted
			if(!model.GetStorageDevices().IsAllStorageMounted())
			{
				ShowNotAllStorageMountedToast();
			}
			return true;
		}
		else
		{
			model.Destroy();
			model = null;
			return false;
		}		
	}
	
	private void DestroyModel()
	{
		if(model != null)
		{
			model.Destroy();
			model = null;
		}
	}
	
	/**
	 * A partial wake lock keeps the CPU running while the screen may turn off; the lock is only
	 * stored when the power service exists.
	 */
	private void AcquireWakeLock()
	{
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null)
        {
        	wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LJMediaScannerActivityWakeLock");
        	// With reference counting off, the single release in ReleaseWakeLock frees the lock no
        	// matter how often it was acquired.
        	wakeLock.setReferenceCounted(false);
        	wakeLock.acquire();
        }
	}
	
	private void ReleaseWakeLock()
	{
		if(wakeLock != null)
		{
			wakeLock.release();
			wakeLock = null;
		}
	}
	
	/**
	 * The result code reaches the starting activity if it used startActivityForResult.
	 */
	private void FinishWithResult(int iResult)
	{
		setResult(iResult);
		finish();
	}
	
	
	// ---------------------------- UI ---------------------------
	private void SetupUIComponents()
	{
		setContentView(R.layout.media_scanner);
		progressBar = (ProgressBar)findViewById(R.id.mediascannerProgress);
		processedFilesTextView = (TextView)findViewById(R.id.mediascannerProcessedText);
		currentFileTextView = (TextView)findViewById(R.id.mediascannerScanningText);
		statusTextView = (TextView)findViewById(R.id.mediascannerStatusText);
		
		closeBtn = (Button)findViewById(R.id.mediascannerCloseBtn);
		SetDescriptionText();		
		closeBtn.setOnClickListener
		(
			new View.OnClickListener() 
			{	
				@Override
				public void onClick(View v)
				{
					// Close can be pressed mid-scan; finishing then leads to onDestroy, which
					// destroys the model.
					FinishWithResult(RESULT_OK);
				}
			} 
		);
		
		// Reset here so the file-picker failure toast can appear once for this activity instance.
		bFilePickerThreadFailedNotificationIsShownOnce = false;
	}
	
	/**
	 * With base directories Music and Pictures this gives "Scanning folders: Music, Pictures on
	 * all available storage drives."; the delete strips the last ", ", which relies on the list
	 * being non-empty.
	 */
	private void SetDescriptionText()
	{
		StringBuilder description = new StringBuilder(128);
		description.append("Scanning folders: ");
		
		ArrayList<String> dirs = FilePickerThread.GetBaseDirectoryTypes();
		
		for (String dir : dirs)
		{
			description.append(dir);
			description.append(", ");
		}
		description.delete(description.length() - 2, description.length());
		description.append(" on all available storage drives.");
		
		TextView descriptionTextView = (TextView)findViewById(R.id.mediascannerDescriptionText);
		descriptionTextView.setText(description);
	}
	
	private void SetFilesProcessedText()
	{
		// The shared buffer is emptied first and refilled, e.g. 12 processed, 40 picked and 2
		// failed give "12/40 (2 failed)".
		processedFilesString.setLength(0);
		processedFilesString.append(model.GetMediaScannerProxy().GetFilesProcessedTotal());
		processedFilesString.append('/');
		processedFilesString.append(model.GetFilePickerThread().GetPickedFilesCount());
		
		if (model.GetMediaScannerProxy().GetFilesProcessedFailCount() > 0)
		{
			processedFilesString.append(" (");
			processedFilesString.append(model.GetMediaScannerProxy().GetFilesProcessedFailCount());
			processedFilesString.append(" failed)");
		}
		
		processedFilesTextView.setText(processedFilesString);
	}
	
	
	private void ShowCannotBeStartedDialog()
	{
		PrepareFinishingDialog("Error", "MediaScanner cannot be started. No accessible storage found.", RESULT_CANCELED).show();
	}
	
	
	private void ShowFinishedDialog()
	{
		// For 10 successes and 2 failures this builds "MediaScanner has finished. 10 files scanned
		// successfully, and 2 failed to be scanned."
		StringBuilder message = new StringBuilder("MediaScanner has finished. ");
		message.append(model.GetMediaScannerProxy().GetFilesProcessedSuccessCount());
		message.append(" files scanned successfully");
		
		if (model.GetMediaScannerProxy().GetFilesProcessedFailCount() > 0)
		{
			message.append(", and ");
			message.append(String.valueOf(model.GetMediaScannerProxy().GetFilesProcessedFailCount()));
			message.append(" failed to be scanned");
		}
		message.append('.');
		
		if(!model.GetFilePickerThread().IsRunNormally())
				message.append("\nWarning: File searching process stopped unexpectedly (internal error).");
		
		PrepareFinishingDialog("Finished", message, RESULT_OK).show();		
	}
	
	
	/**
	 * Every way of closing the returned dialog finishes the activity with iActivityResult. The
	 * catch runs when the runtime's builder has no setOnDismissListener, so the Close click and
	 * the back-button cancel each finish the activity instead.
	 */
	private AlertDialog.Builder PrepareFinishingDialog(CharSequence csTitle, CharSequence csMessage, final int iActivityResult)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(csTitle).setMessage(csMessage);
		try
		{
			// A null listener lets Close simply dismiss the dialog, and the dismiss listener then
			// finishes.
			dialog.setPositiveButton("Close", null)
				.setOnDismissListener
				(
						new DialogInterface.OnDismissListener()
						{
							@Override
							public void onDismiss(DialogInterface dialog) 
							{
								FinishWithResult(iActivityResult);							
							}
						}
				);
		}
		catch(NoSuchMethodError e) 
		{
			// fallback where the builder has no setOnDismissListener
			dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() 
					{
			    			@Override
			    			public void onClick(DialogInterface dialog, int which) 
			    			{
			    				FinishWithResult(iActivityResult);
			    			}
					} 
				)			
			    .setOnCancelListener
				( 
				    new DialogInterface.OnCancelListener() 
				    { // Back button
				    		@Override
				    		public void onCancel(DialogInterface dialog) 
				    		{
				    			FinishWithResult(iActivityResult);
				    		}
				   	}     
				);
		}		
		return dialog;
	}
	
	
	private void ShowNotAllStorageMountedToast()
	{
		Toast.makeText(this, "Not all storage mounted. Scanning results may be incomplete.", Toast.LENGTH_LONG).show();
	}
	
	
	private void ShowGoodByeToast()
	{
		// Says finished only when a model exists and reports it is done; a model that failed to
		// create also yields the cancelled text.
		Toast.makeText(this, ((model != null) && (model.IsActivityToFinish())) ? "MediaScanner has Finished" : "MediaScanner was Cancelled" , Toast.LENGTH_SHORT).show();
	}
	
	private void ShowOnDemandStorageBecameUnmountedToast()
	{
		boolean bBecameUnmounted = false;
		// First pass only checks whether any drive became unmounted, so no message is built when
		// none did.
		for(StorageMedia s : model.GetStorageDevices().GetDrives())
		{
			if(s.IsStateChanged() && !s.IsMounted()) 
			{
				bBecameUnmounted = true;
				break;
			}
		}		
		
		if(bBecameUnmounted)
		{
			StringBuilder message = new StringBuilder("Storage became unmounted at ");
			for(StorageMedia s : model.GetStorageDevices().GetDrives())
			{
				if(s.IsStateChanged() && !s.IsMounted()) 
				{
					message.append(s.GetMountPointPath());
					message.append(", ");
					// Clearing the flag reports each unmount only once across repeated UI updates.
					s.SetStateUnchanged();
				}
			}
			// Replaces the comma of the last ", " with "." and keeps the space, giving "... /a,
			// /b. Scanning results may be incomplete."
			message.replace(message.length() - 2, message.length() - 1, ".");
			message.append("Scanning results may be incomplete.");
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}
	}
	
	private void ShowOnceOnDemandFilePickerThreadFailedToast()
	{
		// The flag stops this toast from repeating on every later update after the picker thread
		// stops.
		if((!bFilePickerThreadFailedNotificationIsShownOnce) && (!model.GetFilePickerThread().IsRunNormally()))
		{
			Toast.makeText(this, "File-searching process has been stopped. Scanning results may be incomplete.", Toast.LENGTH_LONG).show();
			bFilePickerThreadFailedNotificationIsShownOnce = true;
		}
	}
	
	private boolean bFilePickerThreadFailedNotificationIsShownOnce;
}
