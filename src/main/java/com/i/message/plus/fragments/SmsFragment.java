/*
 * Lists the device's SMS messages newest first and opens a compose screen for the sender of a
 * tapped message. onCreateView sets up the RecyclerView and shows a native ad. Each onResume may
 * refresh that ad after the set interval and then reloads messages when READ_SMS is available. A
 * load queries the SMS provider, copies address and body into SmsEntry objects in the shared
 * messages list, and installs a new adapter over that list.
 */
package com.i.message.plus.fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i.message.plus.R;
import com.i.message.plus.base.BaseFragment;
import com.i.message.plus.base.BaseListAdapter;
import com.i.message.plus.data.SmsEntry;
import com.dordabex.grhty.qwdeqw.EncodedStrings;
import com.dordabex.grhty.xcsad.AdDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SmsFragment extends BaseFragment {
    private RelativeLayout smsLayout;
    private RecyclerView smsList;
    private BaseListAdapter adapter;
    private List<SmsEntry> messages = new ArrayList<>();
    private RelativeLayout adLayout;

    /**
     * Below API 23 the permission is granted at install, so loading goes ahead. From API 23 on it
     * loads only if the permission is already granted. No request is made here, so without
     * permission no adapter is set and the list stays blank.
     */
    private void checkPermissionAndLoad() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadSmsMessages();
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                loadSmsMessages();
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        smsList.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        smsList.setItemAnimator(itemAnimator);
        AdDispatcher.getInstance().showNativeAd(getContext(),adLayout,0);
    }

    /**
     * 读取短信内容  并绑定数据
     */
    private final void loadSmsMessages() {
        // Clearing first makes each resume rebuild the list instead of adding every message a
        // second time.
        messages.clear();
        ContentResolver resolver = getContext().getContentResolver();
        String[] projection = new String[]{"_id", "address", "person",
                "body", "date", "type"};
        Uri uri = Uri.parse("content://sms/");

        // Sorting by "date desc" puts the newest message at position 0.
        Cursor cr = resolver.query(uri, projection, null, null, "date desc");

        while (cr.moveToNext()) {
            int phoneColumn = cr.getColumnIndex("address");
            int smsbodyColumn = cr.getColumnIndex("body");

            SmsEntry entry = new SmsEntry();
            entry.setPhone(cr.getString(phoneColumn));
            entry.setMessage(cr.getString(smsbodyColumn));
            messages.add(entry);
        }
        cr.close();

        //绑定数据到adapter
        adapter = new BaseListAdapter(messages, R.layout.item) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                bindItem((BaseListAdapter.ViewHolder) holder, pos);
            }

            public void bindItem(BaseListAdapter.ViewHolder holder, final int pos) {
                TextView phoneText = (TextView) holder.findViewById(R.id.phone);
                TextView msgText = (TextView) holder.findViewById(R.id.msg);
                // pos indexes messages directly, which holds because the adapter was built over
                // this same list.
                SmsEntry data = messages.get(pos);
                phoneText.setText(data.getPhone());
                msgText.setText(data.getMessage());
            }
        };
        smsList.setAdapter(adapter);
        /**
         * 点击跳转到短信发送界面
         */
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The interstitial ad is requested before the compose screen opens. A "smsto:" URI
                // with ACTION_SENDTO opens an SMS app addressed to that sender.
                AdDispatcher.getInstance().showInterstitialAd(getActivity(),0);
                Uri uri = Uri.parse("smsto:" + messages.get(pos).getPhone());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                getContext().startActivity(it);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.smsfragment, container, false);
        smsLayout = view.findViewById(R.id.sms_ll);
        smsList = view.findViewById(R.id.sms_listview);
        adLayout = view.findViewById(R.id.relative_ad_9);
        setupRecyclerView();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        long time = getActivity().getSharedPreferences("native_ad", Context.MODE_PRIVATE).getLong("show_native_ad_time", 0);
        // This uses the same interval rule as the free sites screen: a stored time of 0 means no
        // refresh, and otherwise the elapsed milliseconds must exceed the interval in seconds
        // times 1000.
        if (time!=0 && System.currentTimeMillis() - time > Integer.valueOf(EncodedStrings.getNativeIntervalSeconds()) * 1000) {
            try {
                AdDispatcher.getInstance().showNativeAd(getContext(),adLayout,0);
            } catch (Exception e) {

            }
        }
        // This runs on every resume after the ad check, so coming back after the permission has
        // been granted fills the list.
        checkPermissionAndLoad();
    }
}
