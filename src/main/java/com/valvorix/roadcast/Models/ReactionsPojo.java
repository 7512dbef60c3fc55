/*
 * Holds one user's reaction to a marker as two plain ints. It is either built empty and filled
 * through the setters, or copied from a Reactions object.
 */
package com.valvorix.roadcast.Models;

/**
 * Plain copy of one user's reaction to a marker.
 */
public class ReactionsPojo {

    private int userId;
    private int reaction;

    public ReactionsPojo() {
    }

    /**
     * Both ints are read once, so later changes to the source Reactions do not reach this copy.
     */
    public ReactionsPojo(Reactions reactions) {
        this.userId = reactions.getUserId();
        this.reaction = reactions.getReaction();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReaction() {
        return reaction;
    }

    public void setReaction(int reaction) {
        this.reaction = reaction;
    }
}
