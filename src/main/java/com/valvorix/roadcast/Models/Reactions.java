/*
 * Realm-stored pair of a user id and a reaction code, with no primary key, which can be filled
 * from a ReactionsPojo.
 */
package com.valvorix.roadcast.Models;

import io.realm.RealmObject;

public class Reactions extends RealmObject {

    private int userId;
    private int reaction;

    /**
     * This copies both ints from the pojo. A null pojo throws NullPointerException.
     */
    public Reactions(ReactionsPojo pojo) {
        this.setUserId(pojo.getUserId());
        this.setReaction(pojo.getReaction());
    }

    public Reactions(){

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
