/*
 * Holds one journey as plain data: an integer type, a string id, a route, a leading user and a
 * list of following users. Nothing is derived or checked, so values pass through the getters,
 * setters and constructors unchanged.
 */
package com.valvorix.roadcast.Pojos;

import java.util.List;

public class JourneyPojo {

    private int journeyType;
    private String uniqueId;
    private RoutePojo route;
    private UserModelPojo leader;
    private List<UserModelPojo> followers;

    public int getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(int journeyType) {
        this.journeyType = journeyType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public RoutePojo getRoute() {
        return route;
    }

    public void setRoute(RoutePojo route) {
        this.route = route;
    }

    public UserModelPojo getLeader() {
        return leader;
    }

    public void setLeader(UserModelPojo leader) {
        this.leader = leader;
    }

    public List<UserModelPojo> getFollowers() {
        return followers;
    }

    public void setFollowers(List<UserModelPojo> followers) {
        this.followers = followers;
    }

    public JourneyPojo() {
    }

    /**
     * Takes the id before the type, the reverse of the field order. The followers list is stored
     * as given, so later changes made through the caller's reference show up here.
     */
    public JourneyPojo(String uniqueId, int type, RoutePojo route, UserModelPojo leader, List<UserModelPojo> followers) {
        this.uniqueId = uniqueId;
        this.journeyType = type;
        this.route = route;
        this.leader = leader;
        this.followers = followers;
    }
}
