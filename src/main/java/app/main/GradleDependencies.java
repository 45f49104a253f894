/*
 * Keeps Gradle dependency declarations as a constant array of text lines, each string matching one
 * line of a build script's dependencies block with its indentation included.
 */
package app.main;

/**
 * Declared final and holding only a static field, so it cannot be subclassed and is read only
 * through the class.
 */
public final class GradleDependencies {

    /**
     * Entries follow build-script order. Lines starting with // are disabled declarations kept as
     * text, the empty string stands for a blank line, and some entries carry a trailing // note.
     * The first entry uses fileTree to pull in every jar and aar file under a libs folder. The
     * array reference is final, but any caller can still reassign its elements.
     */
    public static final String[] dependencies = new String[]{

            "    implementation fileTree(include: ['*.jar','*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.google.android.material:material:1.2.1'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.github.bumptech.glide:glide:3.7.0'",
            "    implementation 'org.litepal.android:core:1.6.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",

            "//    implementation project(':zbarlibary')",
            "//    implementation 'com.google.firebase:firebase-ads:18.3.0'",
            "    implementation 'androidx.multidex:multidex:2.0.0'",
            "    implementation 'com.contrarywind:Android-PickerView:4.1.8'",
            "    implementation 'cn.bingoogolapple:bga-qrcode-zxing:1.3.6'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",

            "    implementation 'com.aliyun.dpa:oss-android-sdk:+'",

            "",
            "//    implementation 'com.tencent.mid:mid:3.73-release'",
            "//    implementation project(':harborlib')",

            "    implementation 'com.gyf.barlibrary:barlibrary:2.3.0'",
            "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.squareup.retrofit2:retrofit:2.1.0'",
            "    implementation 'com.squareup.retrofit2:converter-gson:2.1.0'",
            "    implementation 'com.squareup.retrofit2:adapter-rxjava2:2.3.0'",
            "    implementation 'com.squareup.okhttp3:logging-interceptor:3.6.0'",
            "    implementation 'io.reactivex.rxjava2:rxjava:2.1.6'",
            "    implementation 'io.reactivex.rxjava2:rxandroid:2.0.1'",

            "    implementation 'com.jaywei:PureVerticalSeekBar:1.0.0'",
            "    implementation 'org.greenrobot:eventbus:3.1.1'",
            "    implementation 'com.github.SuperKung:DashboardView:1.2.1'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
            "    implementation 'com.xw.repo:bubbleseekbar:3.20-lite'",
            "    implementation 'com.tencent.bugly:crashreport:3.4.4'",
            "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2'",

            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.9.1'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.0.15'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "    implementation 'com.umeng.umsdk:common:9.4.2'",
            "    implementation 'com.umeng.umsdk:asms:1.4.0' // asms包依赖(必选)",
            "//    implementation 'com.umeng.umsdk:crash:0.0.5' // native crash包依赖(必选)",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "        if (line.contains('implementation')) {",

    };

}
