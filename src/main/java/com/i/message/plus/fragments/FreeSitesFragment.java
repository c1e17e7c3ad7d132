/*
 * Shows a grid of web sites, and tapping one opens KWebViewPlusActicity with that site's URL.
 * onCreateView inflates the layout and calls setupGrid, which builds items through loadIcons and
 * binds them with a SimpleAdapter. The icon array, siteNames and siteUrls are matched by index, so
 * a grid position picks the icon, the label and the URL together, and all three must keep the same
 * order. A native ad is shown in adLayout each time the view is built, and again on resume once
 * enough time has passed since the last recorded ad.
 */
package com.i.message.plus.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.i.message.plus.R;
import com.i.message.plus.acitvity.KWebViewPlusActicity;
import com.i.message.plus.base.BaseFragment;
import com.dordabex.grhty.qwdeqw.EncodedStrings;
import com.dordabex.grhty.xcsad.FbNativeAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeSitesFragment extends BaseFragment {
    RelativeLayout freeLayout;
    GridView gridView;
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private RelativeLayout adLayout;

    private SimpleAdapter adapter;
    String[] siteNames={"Facebook", "Twitter", "Instagram", "Snapchat", "Dailymotion", "VK", "Pinterest", "Outlook",
            "Gmail", "Quora", "Yahoo Messenger", "Aol", "Yandex mail", "Vine", "Badoo", "Flickr", "9gag", "Google+",
            "Zoosk", "Vimeo", "Linkedin", "Flipboard", "Topface", "My space", "Mocospace", "Tumblr", "Reddit", "Mail.ru",
            "Plenty of fish", "Buzzfeed", "Weheartit", "Yelp", "Soundcloud", "Fandango", "Cyworld", "Digg", "Classmates",
            "Matchandtalk", "Meetme", "Last.fm", "Twoo", "Box", "Ok", "Wayn", "Slack", "Netflix", "Medium", "Meetup"};
    /**
     * Index i here is the page opened for grid position i, matching siteNames[i].
     */
    String[] siteUrls={"https://www.facebook.com/","https://twitter.com/login",
            "https://www.instagram.com/?hl=en","https://accounts.snapchat.com/accounts/login",
            "http://www.dailymotion.com","https://vk.com/","https://in.pinterest.com/",
            "https://outlook.live.com/owa/","https://mail.google.com/mail/u/0/",
            "https://www.quora.com/","https://messenger.yahoo.com/","http://www.aol.in/",
            "https://mail.yandex.com/","https://vine.co/","https://badoo.com/","https://www.flickr.com/",
            "http://9gag.com/","https://plus.google.com/","https://www.zoosk.com/","https://vimeo.com/",
            "https://in.linkedin.com/","https://flipboard.com/","https://topface.com/","https://myspace.com/signin",
            "http://www.mocospace.com/","https://www.tumblr.com/","https://www.reddit.com/","https://mail.ru/",
            "http://www.pof.com/","https://www.buzzfeed.com/?country=in","http://weheartit.com/","https://www.yelp.com/sf",
            "https://soundcloud.com/","http://www.fandango.com/","http://www.cyworld.com/cymain/?f=cymain",
            "http://digg.com/","http://www.classmates.com/","https://www.matchandtalk.com/en/","https://www.meetme.com/",
            "https://www.last.fm/","https://www.twoo.com/","https://www.box.com/home","https://ok.ru/",
            "http://www2.wayn.com/","https://slack.com/","https://www.netflix.com/in/",
            "https://medium.com/","https://www.meetup.com/"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.free_main, container, false);
        adLayout = view.findViewById(R.id.relative_ad_8);
        freeLayout = view.findViewById(R.id.freeview);
        gridView = view.findViewById(R.id.gv);
        setupGrid();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        long time = getActivity().getSharedPreferences("native_ad", Context.MODE_PRIVATE).getLong("show_native_ad_time", 0);
        // The stored time is read from the "native_ad" preferences in milliseconds, and a value of
        // 0 skips this refresh. The interval string is parsed as whole seconds and multiplied by
        // 1000, so an interval of 30 allows a new ad once more than 30000 ms have passed. Failures
        // inside the try are swallowed so resume carries on.
        if (time!=0 && System.currentTimeMillis() - time > Integer.valueOf(EncodedStrings.getNativeIntervalSeconds()) * 1000) {
            try {
                FbNativeAdManager.getInstance().showAd(getContext(),adLayout);
            } catch (Exception e) {

            }
        }
    }
    private void setupGrid() {
        loadIcons();
        // create a new SimpleAdapter
        String[] from = {"image", "text"};
        int[] to = {R.id.iv, R.id.tv};
        // Each map's "image" value, a drawable resource id, goes to R.id.iv, and its "text" value
        // goes to R.id.tv, pairing from and to by position.
        adapter = new SimpleAdapter(getContext(), items, R.layout.grid_view, from, to);
        gridView.setAdapter(adapter);
        // set OnItemClickListener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent intent = new Intent(getContext(), KWebViewPlusActicity.class);
                // The URL is sent under the extra key "name". The grid position indexes siteUrls
                // directly, so the grid order and the URL order must match.
                intent.putExtra("name", siteUrls[position]);
                getContext().startActivity(intent);
            }
        });
    }

    public void loadIcons() {

        // Entry i is the icon for siteNames[i] and siteUrls[i], and every grid cell comes from
        // this array.
        int[] appIcons = {
                R.drawable.t, R.drawable.aj, R.drawable.z, R.drawable.ae, R.drawable.r, R.drawable.am, R.drawable.a9,
                R.drawable.a7, R.drawable.x, R.drawable.ab, R.drawable.ao, R.drawable.l, R.drawable.ap,
                R.drawable.al, R.drawable.m, R.drawable.v, R.drawable.j, R.drawable.y, R.drawable.ar,
                R.drawable.ak, R.drawable.a1, R.drawable.w, R.drawable.ah, R.drawable.a5, R.drawable.ai,
                R.drawable.ac, R.drawable.a2, R.drawable.k, R.drawable.o, R.drawable.an, R.drawable.aq,
                R.drawable.af, R.drawable.u, R.drawable.q,R.drawable.q,R.drawable.s,R.drawable.p,
                R.drawable.h,R.drawable.a8,R.drawable.a0,R.drawable.a_, R.drawable.n,R.drawable.aa,R.drawable.i,R.drawable.ad1,R.drawable.a6,R.drawable.a3,R.drawable.a4,



        };
        String appNames[] = new String[siteNames.length];
        // Both loops run over appIcons.length, so this array must never be longer than siteNames,
        // or the copy throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < appIcons.length; i++) {
            appNames[i] = siteNames[i];
        }
        // setupGrid calls this before it builds the adapter, and the adapter keeps the list it was
        // given. If this runs again later, the new list would not reach the grid.
        items = new ArrayList<Map<String, Object>>();


        for (int i = 0; i < appIcons.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("image", appIcons[i]);
            map.put("text", appNames[i]);
            items.add(map);
        }
        // Runs on every view build with no check on the interval. The onResume check applies only
        // to later refreshes.
        FbNativeAdManager.getInstance().showAd(getContext(),adLayout);
    }

}
