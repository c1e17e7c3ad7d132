/*
 * Finds which packages from a fixed list of messaging package names are installed and hands them
 * to a Callback. scanInstalledApps starts a new thread that asks the PackageManager about each
 * name in array order and builds a ChatAppBean for each one found. It then posts the finished list
 * to mainHandler, so onAppsLoaded runs on the thread whose Looper the scanner was built on. The
 * result keeps the array's order, and when nothing matches the callback still gets an empty list.
 */
package com.i.message.plus.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.i.message.plus.util.ChatAppBean;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class InstalledAppScanner implements InstalledAppsContract {
    /**
     * The packages checked by the scanner, in the order they will appear in the result. Adding a
     * name here is enough for the scan to look for it.
     */
    private static final String[] packageNames = {
            "com.google.android.apps.fireball","im.allo","com.google.android.apps.tachyon","om.glidetalk.glideapp","com.android.mms","com.android.email","com.android.sms","com.sec.chaton","com.google.android.gm",
            "com.jb.gosms","com.jb.gosms.aemoji","com.jb.gosmspro.theme.go","com.jb.gosms.plugin.gochat","com.google.android.talk","com.facebook.katana","com.facebook.orca","com.google.android.apps.messaging",
            "com.whatsapp","com.aleskovacic.messenger","org.telegram.messenger","com.snapchat.android","com.woow.talk","com.bsb.hike","com.imo.android.imoim","com.kakao.talk","jp.naver.line.android",
            "com.yahoo.mobile.client.android.im","com.nimbuzz","kik.android","com.instanza.baba","com.sgiggle.production","com.icq.mobile.client","ru.mail","org.telegram.messenger.erick","com.bbm",
            "com.skype.raider","com.viber.voip","com.tencent.mm","com.igg.android.linkmessenger","com.calea.echo","org.thoughtcrime.securesms","com.truecaller.messenger","ironroad.vms","org.telegram.plus",
            "com.xiaomi.channel","org.kontalk","com.gmessenger.gmessenger","com.invi.android","org.getgemsmessenger.app","com.halici.pyramid","com.smartvia.match_chn","ms.blabber.messenger","de.shapeservices.impluslite",
            "com.clipdis.clipdisformessenger","com.vapc.squre","com.upwork.android","dev.de.dpag.simsme","com.path.paperboy","im.fsn.messenger","com.ansa.messenger","com.reelmessenger","com.turkcell.bip",
            "kr.co.tictocplus","com.learnanything.classmessenger","com.keechat.client","com.appredeem.smugchat","ch.threema.app","com.invi.messenger","com.viettel.mocha.app","com.vipole.client","com.zohib.android",
            "org.apache.android.xmpp","com.me.xapp.product.xface","com.hipchat","com.getflow.messengeree","com.fourtalk.im","com.abewy.android.apps.klyph.messenger","com.liquable.nemo","sg.bigo","lifeisbetteron.com",
            "com.jott.android.jottmessenger","com.unearby.sayhi","com.myyearbook.m","com.jnj.mocospace.android","net.lovoo.android","com.badoo.mobile","com.voyager.babble", "im.dasher","com.gowiper.android",
            "com.moez.QKSMS","com.hejjo.app","com.omtech.uandme","com.cyberlink.U","ru.st1ng.vk","com.chikka.gero","com.textmeinc.textme","free.text.sms","com.mplusapp","com.palringo.android","co.inbox.messenger",
            "com.glidetalk.glideapp","com.rounds.android","com.catfiz","air.com.bilye.b_messenger_lite","com.voxofon","com.oovoo","com.tuenti.messenger","com.litebig.messenger","mic.messenger.im","com.rokoroku.lolmessengerv2",
            "com.azarlive.android","com.beetalk","com.minus.android","com.chopchat.mobile","com.tencent.mobileqqi","com.alibaba.android.rimet","com.hellochat.android","com.tencent.tim"
    };
    /**
     * A Handler made without arguments binds to the Looper of the thread that constructs the
     * scanner, so construct it on a thread that has a Looper, usually the main thread, or the
     * constructor throws.
     */
    private Handler mainHandler = new Handler();

    /**
     * With flags 0, getPackageInfo throws NameNotFoundException for a package that is not
     * installed, and that case gives false. A returned info gives true. The stack trace is printed
     * once for each missing package, so one scan logs many traces.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        boolean installed = false;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            //该应用还没安装
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            installed = true;
        }
        return installed;
    }

    public void scanInstalledApps(final Context context, final Callback callback) {
        // Only a weak reference to the application context is held while scanning, so the
        // scanning thread does not keep the calling screen reachable, and the scan still
        // completes after that screen closes.
        final WeakReference<Context> contextRef = new WeakReference<>(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the worker thread fills this list, and it is handed over only after the
                // loop ends, so the posted Runnable reads a complete list without locking.
                final LinkedList<ChatAppBean> list = new LinkedList<>();
                for (String packageName : packageNames) {
                    if (isAppInstalled(contextRef.get(), packageName)) {
                        list.add(ChatAppBean.create(contextRef.get(), packageName));
                    }
                }
                // Posting moves delivery to the handler's thread, and onAppsLoaded is called once
                // per scan.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAppsLoaded(list);
                    }
                });
            }
        }).start();
    }
}
