package lt.evtaro.legacycorelib.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import lt.evtaro.legacycorelib.R;

/**
 * Class for providing "on screen response" sounds to user.
 */
public class RenbevanSoundPlayer {
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    private MediaPlayer mediaPlayer = new MediaPlayer();
    private AssetFileDescriptor errorSoundDesc;
    private AssetFileDescriptor successSoundDesc;

    /**
     * Constructor.
     *
     * @param context Current application context.
     */
    public RenbevanSoundPlayer(Context context) {
        // Both descriptors stay open for the player's lifetime and are reused for each playback.
        successSoundDesc = context.getResources().openRawResourceFd(R.raw.suc_1);
        errorSoundDesc = context.getResources().openRawResourceFd(R.raw.err_1);
    }

    /**
     * Plays "on screen" event sounds.
     *
     * @param soundType Sound type to be played.
     */
    public void playSound(int soundType) {
        try {
            // Any value other than SUCCESS plays the error sound.
            AssetFileDescriptor soundFileDescriptor = soundType == SUCCESS ? successSoundDesc : errorSoundDesc;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(soundFileDescriptor.getFileDescriptor(), soundFileDescriptor.getStartOffset(), soundFileDescriptor.getDeclaredLength());

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.seekTo(0);
                    player.start();
                }
            });
            mediaPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and closes both sound descriptors. The instance must not be used afterwards.
     */
    public void release() {
        mediaPlayer.release();
        try {
            successSoundDesc.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            errorSoundDesc.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
