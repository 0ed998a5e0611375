package cc.dot.rtc.adevice;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Puts the phone's audio into call mode while the engine runs and picks the output: a wired
 * headset or Bluetooth headset when one is connected, otherwise the loudspeaker. {@link #stop}
 * gives back the mode, speaker and microphone settings found at {@link #start}.
 */
public class DotAudioManager {

    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private boolean running;

    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn;
    private boolean savedIsMicrophoneMute;

    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    private final Set<AudioDevice> audioDevices = new HashSet<>();

    public static DotAudioManager create(Context context) {
        return new DotAudioManager(context);
    }

    private DotAudioManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public synchronized void start(AudioManagerEvents audioManagerEvents) {
        if (running || audioManager == null) {
            return;
        }
        events = audioManagerEvents;
        running = true;

        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();

        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        updateAudioDeviceState();
    }

    public synchronized void stop() {
        if (!running || audioManager == null) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(null);
        events = null;
        if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        selectedAudioDevice = AudioDevice.NONE;
        audioDevices.clear();
    }

    /** Looks at the connected outputs again and switches to the preferred one. */
    public synchronized void updateAudioDeviceState() {
        if (!running) {
            return;
        }
        Set<AudioDevice> available = new HashSet<>();
        available.add(AudioDevice.SPEAKER_PHONE);
        available.add(AudioDevice.EARPIECE);
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = info.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                available.add(AudioDevice.WIRED_HEADSET);
            } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                available.add(AudioDevice.BLUETOOTH);
            }
        }
        AudioDevice selected;
        if (available.contains(AudioDevice.WIRED_HEADSET)) {
            selected = AudioDevice.WIRED_HEADSET;
        } else if (available.contains(AudioDevice.BLUETOOTH)) {
            selected = AudioDevice.BLUETOOTH;
        } else {
            selected = AudioDevice.SPEAKER_PHONE;
        }
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        if (selected == AudioDevice.BLUETOOTH && selectedAudioDevice != AudioDevice.BLUETOOTH) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else if (selected != AudioDevice.BLUETOOTH && selectedAudioDevice == AudioDevice.BLUETOOTH) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        boolean changed = selected != selectedAudioDevice || !available.equals(audioDevices);
        selectedAudioDevice = selected;
        audioDevices.clear();
        audioDevices.addAll(available);
        if (changed && events != null) {
            events.onAudioDeviceChanged(selectedAudioDevice, new HashSet<>(audioDevices));
        }
    }

    public synchronized AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    public synchronized Set<AudioDevice> getAudioDevices() {
        return new HashSet<>(audioDevices);
    }
}
