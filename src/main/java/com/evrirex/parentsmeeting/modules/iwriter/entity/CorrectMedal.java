/*
 * Immutable per-point result parsed from a correction response, holding key, rank, score, medal
 * name, comment and proposal, and ordered by rank.
 */
package com.evrirex.parentsmeeting.modules.iwriter.entity;

import android.support.annotation.NonNull;

public class CorrectMedal implements Comparable<CorrectMedal> {
    public final String key;
    public final String medal;
    public final String comment;
    public final String proposal;
    public final int rank;
    public final int score;

    public CorrectMedal(String key, int rank, int score, String medal, String comment, String proposal) {
        this.key = key;
        this.rank = rank;
        this.score = score;
        this.medal = medal;
        this.comment = comment;
        this.proposal = proposal;
    }

    @Override
    public int compareTo(@NonNull CorrectMedal o) {
        // Sorts ascending by rank: rank 1 comes before rank 3 because 1 - 3 = -2.
        return this.rank - o.rank;
    }
}
