package com.valvorix.roadcast.delegates;

import com.valvorix.roadcast.Pojos.UserModelPojo;

import java.util.ArrayList;

/**
 * Receives the followers parsed by InsertFollowersAsync.
 */
public interface InsertFollowersAsyncDelegate {
    void insertFollowers(ArrayList<UserModelPojo> followers);
}
