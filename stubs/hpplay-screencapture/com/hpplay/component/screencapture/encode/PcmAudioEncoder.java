// Stand-in for the lelink PCM audio encoder (com.hpplay.component.screencapture.encode.PcmAudioEncoder).
package com.hpplay.component.screencapture.encode;

public class PcmAudioEncoder extends AudioEncoder {
}
