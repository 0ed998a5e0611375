// Stand-in for the gesture SDK (com.garrora.ai.algo.gesture, a native engine in no file): the kind of course the
// engine is set up for, subject courses or quality courses.
package com.garrora.ai.algo.gesture.entity;

public enum TalEduType {
    SUBJECT,
    QUALITY
}
