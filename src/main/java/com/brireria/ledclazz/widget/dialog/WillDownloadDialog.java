/*
 * Shows a dialog anchored to the bottom of the screen that lists course chapters in a RecyclerView
 * so the user can pick items to download. The constructor stores the pay flag, context and
 * listener, then initDialog sets the content, hides the navigation bar, wires the views and sizes
 * the window. WillDownloadChapterAdapter reports selection changes back; the dialog keeps them in
 * willDownloads and mirrors them on the download button and the select-all checkbox. The download
 * button passes the current selection to WillDownLoadDialogActionListener.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.WillDownloadChapterAdapter;
import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.widget.MyToast;

import java.util.LinkedList;
import java.util.List;

public class WillDownloadDialog extends Dialog {
    int statusBarHeight = -1;
    public WillDownloadChapterAdapter willDownloadAdapter = null;
    /**
     * Last selection reported by the adapter; it stays null until the adapter's first onSelectSize
     * call.
     */
    List<ChapterItem> willDownloads = null;
    /**
     * When false, both select-all controls refuse to act and show a toast instead; the flag is
     * also handed to the adapter.
     */
    boolean isPay = false;

    public WillDownloadDialog(Context context, boolean isPay, List<CourseChapterBean> courseChapters, LinkedList<DownloadItem> willDownload,WillDownLoadDialogActionListener willDownLoadDialogActionListener) {
        super(context, R.style.diy_dialog);
        statusBarHeight = 50;
        this.isPay = isPay;
        this.context = context;
        // Assigned before initDialog so the click handlers wired there find them; the handlers
        // read these fields at click time.
        this.willDownLoadDialogActionListener = willDownLoadDialogActionListener;
        initDialog(context, courseChapters, willDownload);
    }

    WillDownLoadDialogActionListener willDownLoadDialogActionListener = null;
    private Context context;

    private void initDialog(Context context, List<CourseChapterBean> courseChapters, LinkedList<DownloadItem> willDownload) {
        View view = LayoutInflater.from(context).inflate(R.layout.will_download_dialog , null);
        // setContentView has to run before initView, because initView finds the download button
        // through the dialog's own findViewById rather than through the inflated view.
        setContentView(view);
        changeUI_HIDE_NAVIGATION(this);
        initView(context, this, view, courseChapters, willDownload);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // Full screen width with zero offsets, so together with bottom gravity the dialog spans
        // the whole bottom edge.
        wl.width = context.getResources().getDisplayMetrics().widthPixels;

        view.measure(0, 0);
        // Uses integer divisions: on a 1920 pixel tall screen this gives 960 + 384 = 1344 pixels,
        // about 70 percent of the height.
        wl.height = context.getResources().getDisplayMetrics().heightPixels / 2 + context.getResources().getDisplayMetrics().heightPixels / 5;
        window.setAttributes(wl);


    }


    private void initView(final Context context, final Dialog dialog, View view, List<CourseChapterBean> courseChapters, LinkedList<DownloadItem> willDownload) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.will_download_lists);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        view.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // The checkbox has already changed state when its click arrives. For an unpaid course it
        // is forced back to unchecked; otherwise its new state selects or clears all rows.
        final CheckBox box = (CheckBox) view.findViewById(R.id.allYag);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPay){
                    MyToast.showToast(context,"部分课时收费,需购买了才能全下载");
                    box.setChecked(false);
                }else {
                    willDownloadAdapter.selectAll(box.isChecked());
                }

            }
        });
        // Drives the same checkbox from a second control: it toggles the box and applies that
        // state to the adapter, or only shows the toast when unpaid.
        view.findViewById(R.id.allSelectedBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPay){
                    MyToast.showToast(context,"部分课时收费,需购买了才能全下载");
                }else {
                    box.toggle();
                    willDownloadAdapter.selectAll(box.isChecked());
                }
            }
        });
        final TextView downloadBtn = (TextView) findViewById(R.id.downloadBtn);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the adapter has reported at least one selected item.
                if (willDownloads != null && willDownloads.size() > 0) {
                    if (willDownLoadDialogActionListener != null) {
                        willDownLoadDialogActionListener.onItemSelected(willDownloads);
                    }
                }
            }
        });
        willDownloadAdapter = new WillDownloadChapterAdapter(context, courseChapters, willDownload, isPay,new WillDownloadChapterAdapter.SelectionListener() {

            @Override
            public void onSelectSize(List<ChapterItem> selectedData) {
                // Keeps the adapter's list for the download button and shows its size on the
                // button, so three items give 下载(3); an empty or null list resets the label to 下载.
                WillDownloadDialog.this.willDownloads = selectedData;
                if(selectedData!=null&&selectedData.size()>0){
                    downloadBtn.setText("下载("+selectedData.size()+")");
                }else {
                    downloadBtn.setText("下载");
                }

            }

            @Override
            public void onAllCheck(boolean didAllCheck) {
                // Keeps the checkbox in step when the adapter reports that every row has become
                // checked or that the rows are no longer all checked.
                if(didAllCheck){
                    box.setChecked(true);
                }else {
                    box.setChecked(false);
                }
            }
        });
        recyclerView.setAdapter(willDownloadAdapter);
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Above HONEYCOMB and below KITKAT only the navigation bar is hidden. From KITKAT on,
     * IMMERSIVE_STICKY is added, so the bar shows briefly after a swipe and then hides again. At
     * HONEYCOMB or lower, nothing changes.
     */
    private void changeUI_HIDE_NAVIGATION(Dialog dialog) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public interface WillDownLoadDialogActionListener {
        void onItemSelected(List<ChapterItem> selected);
    }

}
