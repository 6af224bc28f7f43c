/*
 * Requests the user's receive QR code as a bitmap through PresenterReceivePred, sending the stored
 * user id and a Bearer token built from USER_TOKEN, and shows the result. On success the bitmap is
 * handed to the host AtyReceiveQrCode through preSetBitmap, and the save button is given a
 * listener that passes the same bitmap to setBitmap. Until a non-null bitmap arrives, the save
 * button has no click handler. A failure only shows a toast.
 */
package com.obmerel.redpoint.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyReceiveQrCode;
import com.obmerel.redpoint.contract.ContractReceivePred;
import com.obmerel.redpoint.dao.net.param.ParamId;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterReceivePred;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

public class QrCodeFragment extends BaseFragment implements ContractReceivePred.IView {

    private View view;
    ImageView imageViewShowqr;
    private ParamId paramId = new ParamId();
    private PresenterReceivePred presenterReceivePred = new PresenterReceivePred(this);
    String userId = "0";
    private TextView save_code;

    public QrCodeFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(inflater.getContext(), R.layout.fragment_qrcode, null);
        initVew();
        return view;
    }

    private void initVew() {
        imageViewShowqr = view.findViewById(R.id.imageView_showqr);
        save_code = view.findViewById(R.id.save_code);
        // Defaults to "0" when no user id is stored. The request is sent each time the view is
        // created.
        userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "0");//uerId
        paramId.setId(userId);//userid
        String mBearerStr = "Bearer " + SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN");
        presenterReceivePred.doReceivePred(mBearerStr, paramId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onReceivePredSuccessed(Bitmap bitmap) {
        // This runs before the null check, so a null bitmap clears the image view.
        imageViewShowqr.setImageBitmap(bitmap);//获取返回二维码
        if (bitmap != null && getActivity() != null) {
            //传递二维码
            ((AtyReceiveQrCode) getActivity()).preSetBitmap(bitmap);
            //保存
            save_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof AtyReceiveQrCode) {
                        ((AtyReceiveQrCode) getActivity()).setBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void onReceivePredFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void initImmersionBar() {

    }
}
