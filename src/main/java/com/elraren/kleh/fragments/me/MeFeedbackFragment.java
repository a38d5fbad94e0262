/*
 * Collects feedback text plus images picked on the device and posts them to the feedback endpoint.
 * Each picked image is copied into the cache directory and its path is added to a three-column
 * grid; a child click removes that image. On submit, the text must not be empty. Every listed file
 * is then read and Base64 encoded, and the encodings are joined with commas into one images
 * parameter. A successful post pops the fragment.
 */
package com.elraren.kleh.fragments.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.FeedbackAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.StringCallBack;
import com.songbai.shttp.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * 意见反馈：文字加上从相册选的图片
 */
public class MeFeedbackFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Links the picker started in onClick to the result handled in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private EditText mContent;
    private FeedbackAdapter mAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_feedback;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mRootView.findViewById(R.id.action_bar)).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mContent = mRootView.findViewById(R.id.content);
        mRootView.findViewById(R.id.back).setOnClickListener(this);
        mRootView.findViewById(R.id.add_img).setOnClickListener(this);
        mRootView.findViewById(R.id.submit).setOnClickListener(this);
        mAdapter = new FeedbackAdapter();
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // A child click removes the item at that position from the adapter's own list and redraws
        // every row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.getData().remove(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.add_img:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing result intent add nothing.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // 复制到缓存目录，列表按文件路径显示
        File file = new File(mContext.getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
        // The timestamp in the name keeps copies apart, so picking twice gives two cache files.
        // Both streams close when the block ends, and a failed copy adds no path.
        try (InputStream in = mContext.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            mAdapter.addData(Collections.singletonList(file.getPath()));
        } catch (IOException e) {
            showToastShort("图片读取失败");
        }
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToastShort("请填写反馈内容");
            return;
        }
        // Builds the comma list: the first image adds no comma, so three images give a,b,c with no
        // leading separator.
        StringBuilder images = new StringBuilder();
        try {
            for (String path : mAdapter.getData()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = new FileInputStream(path)) {
                    copy(in, bytes);
                }
                // NO_WRAP keeps each encoding on one line, so commas are the only separators in
                // the parameter.
                images.append(images.length() == 0 ? "" : ",").append(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            // Any unreadable file stops the whole submit before a request is sent.
            showToastShort("图片读取失败");
            return;
        }
        SHttp.post("feedback").params("content", content).params("images", images).execute(new StringCallBack<String>() {
            @Override
            public void onSuccess(String s) throws Throwable {
                showToastShort("提交成功，感谢您的反馈");
                pop();
            }

            @Override
            public void onError(ApiException e) {
                showToastShort(e.getDisplayMessage());
            }
        });
    }

    /**
     * Copies in 8 KB chunks until read reports no more bytes; the caller owns and closes both
     * streams.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
