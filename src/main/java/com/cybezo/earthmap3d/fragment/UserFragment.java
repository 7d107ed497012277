/*
 * Shows the account page: the header image, the nickname with a "--VIP" suffix for VIP users, and
 * buttons that lead to the shopping, inventory, terms and account screens and to two contact
 * dialogs. createView inflates the binding, wires the buttons, fills the header in login() and
 * registers on the default EventBus, and onDestroyView unregisters. String events change the
 * header: "isvip" hides FL_user and adds the suffix, "intvip" shows the plain nickname, "islogout"
 * resets the image and text, and "islogin" reloads nickname, image and ISVIP from SPUtil. imageUrl
 * downloads the header image on a background thread and sets it on the UI thread.
 */
package com.cybezo.earthmap3d.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.activity.AccountActivity;
import com.cybezo.earthmap3d.activity.InventoryActivity;
import com.cybezo.earthmap3d.activity.ShoppingActivity;
import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;
import com.cybezo.earthmap3d.databinding.FragmentUserBinding;
import com.cybezo.earthmap3d.privacyview.SPUtil;
import com.cybezo.earthmap3d.privacyview.TermActivity;
import com.cybezo.earthmap3d.wxpay.Constant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFragment extends BaseFragment implements View.OnClickListener {

	private FragmentUserBinding mBinding;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The FL_user container exists here, because createView has already run.
		DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_user");
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		mBinding = FragmentUserBinding.inflate(inflater, container, false);
		initView();
		login();
		// Paired with the unregister in onDestroyView; registering twice without unregistering
		// makes EventBus throw.
		EventBus.getDefault().register(this);
		return mBinding.getRoot();
	}

	@Subscribe
	public void onMessgeEvent(String msg) {
		if (msg.equals("isvip")) {
			mBinding.FLUser.setVisibility(View.GONE);

			// The suffixed name comes from saved preferences, not from Constant.NICK_NAME as it
			// does in login().
			String nickName = SPUtil.get(getActivity(),"NICKNAME","").toString();
			mBinding.tvNickname.setText(nickName + "--VIP");
		}
		if (msg.equals("intvip")) {
				// Only the text changes, so a container hidden by an earlier "isvip" stays hidden.
				String nickName = SPUtil.get(requireActivity(), "NICKNAME", "").toString();
				mBinding.tvNickname.setText(nickName);
		}
		if (msg.equals("islogout")) {
			mBinding.ivHeaderimage.setImageResource(R.mipmap.ic_launcher);
			mBinding.tvNickname.setText("请先登录");
		}
		if (msg.equals("islogin")) {

			final String nickName = SPUtil.get(getActivity(), "NICKNAME", "").toString();
			String Image = SPUtil.get(getActivity(), "HEARDERIMAGE", "").toString();
			Log.d("onEventMainThread", nickName + Image);
			// ISVIP is reloaded before the text is chosen, so the suffix follows the saved state;
			// the cast needs the stored value to be a Boolean.
			MainApp.ISVIP  = (boolean)SPUtil.get(getActivity(),"ISVIP",false);
			// Returns at once, and the image arrives later on the UI thread, after the nickname
			// has already been set.
			imageUrl(Image);

			// getActivity() must be non-null here; the text is set on the UI thread whichever
			// thread posted the event.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (MainApp.ISVIP) {
						mBinding.tvNickname.setText(nickName + "--VIP");
					} else {
						mBinding.tvNickname.setText(nickName);
					}
				}
			});

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void initView() {
		mBinding.fusVipGroup.setOnClickListener(this);
		mBinding.fusBtnIssues.setOnClickListener(this);
		mBinding.fusBtnPrivacy.setOnClickListener(this);
		mBinding.fusBtnPact.setOnClickListener(this);
		mBinding.fusBtnService.setOnClickListener(this);
		mBinding.fusBtnShare.setOnClickListener(this);
		mBinding.fusBtnCollect.setOnClickListener(this);
		mBinding.cdAccount.setOnClickListener(this);
	}

	private void showServiceEmail() {
		// The dialog has only a close button, and that button's handler does nothing itself.
		IosAlertDialog alertDialog = new IosAlertDialog(getActivity());
		alertDialog.init();
		alertDialog.setTitle("联系客服");
		alertDialog.setMsg(true, "\n请发送邮件到：service@mail.example\n");
		alertDialog.setNegativeButton("关闭", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		alertDialog.show();
	}

	@Override
	public void dialogClick(boolean isPositive, DialogType type) {

	}

	@Override
	public void networkResult(int flag, int resultCode, String body) {

	}

	@Override
	public void permissionsResult(PermissionsResult pr) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fus_vip_group://会员升级
				startActivity(new Intent(getActivity(), ShoppingActivity.class));
				break;
			case R.id.fus_btn_share://分享地图
				startActivity(new Intent(getActivity(), InventoryActivity.class).putExtra("index", 0));
				break;
			case R.id.fus_btn_collect://地图收藏
				startActivity(new Intent(getActivity(), InventoryActivity.class).putExtra("index", 1));
				break;
			case R.id.fus_btn_issues://问题反馈
				// Both buttons have empty handlers, and setCancelable(false) means tapping one of
				// them is the only way to close the dialog.
				new AlertDialog.Builder(getActivity()).setTitle("问题反馈").setMessage("请发送邮件到 feedback@mail.example").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
				break;
			case R.id.fus_btn_service://客服邮箱
				showServiceEmail();
				break;
			case R.id.fus_btn_pact://用户协议
				// TermActivity gets a "type" extra of "Term" here and "Privacy" for the privacy
				// button.
				startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type", "Term"));
				break;
			case R.id.fus_btn_privacy://隐私协议
				startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type", "Privacy"));
				break;
			case R.id.cd_account://用户登录
				startActivity(new Intent(getActivity(), AccountActivity.class));
				break;
		}
	}
	private void login(){
		// Runs only when the user is not logged out and Constant.NICK_NAME is non-empty. ISVIP is
		// refreshed from storage, and the name shown gets "--VIP" when ISVIP is true.
		if (!MainApp.ISLOGOUT && !Constant.NICK_NAME.equals("")) {
			// Constant.HEADER_IMAGE is used as the image URL, and the saved HEARDERIMAGE value is
			// used only when that constant is empty.
			if (Constant.HEADER_IMAGE.equals("")) {
				String Image = SPUtil.get(getActivity(), "HEARDERIMAGE", "").toString();
				imageUrl(Image);
			}else {
				imageUrl(Constant.HEADER_IMAGE);
			}
				String nickName = SPUtil.get(getActivity(), "NICKNAME", "").toString();
				MainApp.ISVIP  = (boolean)SPUtil.get(getActivity(),"ISVIP",false);

			if (Constant.NICK_NAME.equals("")) {
				if (MainApp.ISVIP) {
					mBinding.tvNickname.setText(nickName + "--VIP");
				} else {
					mBinding.tvNickname.setText(nickName);
				}
			}else {
				if (MainApp.ISVIP) {
					mBinding.tvNickname.setText(Constant.NICK_NAME + "--VIP");
				} else {
					mBinding.tvNickname.setText(Constant.NICK_NAME);
				}
			}
		}
	}

	/**
	 * Sends a GET with a 2000 ms connect timeout, and only a 200 response is decoded. Any
	 * exception is caught and ignored, as is any other status code, so the current image stays.
	 */
	private void imageUrl(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url1 = new URL(url);
					HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
					httpURLConnection.setRequestMethod("GET");
					httpURLConnection.setConnectTimeout(2000);
					if (httpURLConnection.getResponseCode() == 200) {
						InputStream inputStream = httpURLConnection.getInputStream();
						// decodeStream returns null for data it cannot decode, and passing null to
						// setImageBitmap clears the image view.
						final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
						inputStream.close();
						// getActivity() is read on the background thread after the download, so
						// the fragment must still be attached then.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mBinding.ivHeaderimage.setImageBitmap(bitmap);
							}
						});
					}
					httpURLConnection.disconnect();
				} catch (Exception e) {
				}
			}
		}).start();
	}

}
