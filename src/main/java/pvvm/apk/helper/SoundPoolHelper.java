/*
 * Wraps a SoundPool so sounds are loaded and played by string name. mSounds maps each name to the
 * sound id that load returned, and loading the same name again replaces that id. The configuration
 * and load methods return this, so loading can be chained after construction. setRingtoneType must
 * come before loadDefault to change which system sound is loaded.
 */
package pvvm.apk.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * SoundPool 封装：按名字加载、按名字播放
 */
public class SoundPoolHelper {

    /** loadDefault 加载的系统声音的名字 */
    public static final String DEFAULT = "default";

    private final SoundPool mSoundPool;
    private final Map<String, Integer> mSounds = new HashMap<>();
    /** loadDefault 取哪一种系统铃声（RingtoneManager.TYPE_*） */
    private int mRingtoneType = RingtoneManager.TYPE_NOTIFICATION;

    /**
     * @param maxStream  同时播放的最大数量
     * @param streamType 音频流（AudioManager.STREAM_*）
     */
    @SuppressWarnings("deprecation")
    public SoundPoolHelper(int maxStream, int streamType) {
        // From API 21 the pool is built with the stream type as a legacy audio attribute; older
        // versions use the deprecated constructor with srcQuality 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(maxStream)
                    .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build())
                    .build();
        } else {
            mSoundPool = new SoundPool(maxStream, streamType, 0);
        }
    }

    /**
     * 设置 loadDefault 使用的系统铃声类型（RingtoneManager.TYPE_*，如 TYPE_ALARM = 4）
     */
    public SoundPoolHelper setRingtoneType(int type) {
        mRingtoneType = type;
        return this;
    }

    /**
     * 加载系统默认铃声（名字为 DEFAULT），取不到时什么也不做
     */
    public SoundPoolHelper loadDefault(Context context) {
        try {
            // Null when no default sound of this type is set, and then nothing is loaded.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, mRingtoneType);
            if (uri != null) {
                AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (afd != null) {
                    // Any exception raised here leaves DEFAULT unmapped, so play ignores that
                    // name.
                    mSounds.put(DEFAULT, mSoundPool.load(afd, 1));
                    afd.close();
                }
            }
        } catch (Exception e) {
            // 没有系统声音或没有权限
        }
        return this;
    }

    /**
     * 加载 raw 资源，之后用 name 播放
     */
    public SoundPoolHelper load(Context context, String name, int rawResId) {
        // SoundPool loads asynchronously: the id is mapped at once, but the sound can only play
        // after loading has finished.
        mSounds.put(name, mSoundPool.load(context, rawResId, 1));
        return this;
    }

    /**
     * 播放 name 对应的声音，没有加载过的名字不播放
     */
    public void play(String name, boolean loop) {
        Integer soundId = mSounds.get(name);
        if (soundId != null) {
            // A loop of -1 repeats until stopped and 0 plays once; both channels play at full
            // volume, with priority 1 and normal rate. The returned stream id is not kept.
            mSoundPool.play(soundId, 1, 1, 1, loop ? -1 : 0, 1);
        }
    }
}
