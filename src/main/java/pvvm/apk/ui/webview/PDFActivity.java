/*
 * Downloads a PDF from the URL in the "pdfdownurl" extra to external storage and then displays it
 * in a PDFView. initView starts the download with the loading indicator shown. The observer hides
 * the indicator on error or on completion, and only a completed download is handed to getPdf for
 * rendering. initData does nothing.
 */
package pvvm.apk.ui.webview;

import android.os.Environment;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

import pvvm.apk.common.MyActivity;

import vvm.apk.R;

public class PDFActivity extends MyActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Files go into a PDFdownload folder under external storage and always use the name
        // pdfdata1.pdf, so each download replaces the previous one.
        String pdfFolderPath = Environment.getExternalStorageDirectory()+"/PDFdownload";
        String downurl = getIntent().getStringExtra("pdfdownurl");
        showLoading();
        RxHttpUtils
                .downloadFile(downurl)
                .subscribe( new DownloadObserver("pdfdata1.pdf",pdfFolderPath){

                    @Override
                    protected String setTag() {

                        return "download";
                    }

                    @Override
                    protected void onError(String msg) {
                        // An error clears the loading indicator and shows the message as a toast.
                        showComplete();
                        toast(msg);
                    }

                    @Override
                    protected void onSuccess(long fileSize, long total, float progress, boolean completed,String downloadFilePath) {
                        // This callback may arrive before the download finishes. Only when
                        // completed is true is the file rendered, so the loading state stays until
                        // the whole file is written.
                        if (completed) {
                            showComplete();
                            toast("加载成功");
                            getPdf("pdfdata1.pdf",downloadFilePath);
                        }
                    }
                });

    }

    @Override
    protected void initData() {

    }

    private void getPdf(String fileName,String downloadFilePath) {
        // Opens the file at the path the download reported. It renders with horizontal swiping,
        // double tap disabled, the first page shown, no password, no scroll handle and no gap
        // between pages. The load and page-change callbacks do nothing.
        pdfView.fromFile(new File(downloadFilePath))
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(false)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() { // called after document is loaded and starts to be rendered
                    @Override
                    public void loadComplete(int nbPages) {

                    }

                })
                .onPageChange(new OnPageChangeListener() { // called on every page change

                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)

                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)

                .load();
    }
}
