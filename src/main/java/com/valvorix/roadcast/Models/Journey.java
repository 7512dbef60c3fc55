/*
 * Realm entity for a journey, keyed by a string id. It holds a type code, a route, a leader user
 * and a list of followers. Besides accessors, it offers a cascading delete that removes the route
 * and followers before the journey itself. It also offers an initializer that assigns a new id,
 * type 0, a leader built from a user pojo and a started route.
 */
package com.valvorix.roadcast.Models;

import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.helper.UuidGenerator;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Journey extends RealmObject {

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

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public UserModel getLeader() {
        return leader;
    }

    public void setLeader(UserModel leader) {
        this.leader = leader;
    }

    public RealmList<UserModel> getFollowers() {
        return followers;
    }

    public void setFollowers(RealmList<UserModel> followers) {
        this.followers = followers;
    }

    @PrimaryKey
    private String uniqueId;
    private int journeyType;
    private Route route;
    private UserModel leader;
    private RealmList<UserModel> followers;



    public Journey(String uniqueId,int journeyType, Route route, UserModel leader, RealmList<UserModel> followers) {
        this.uniqueId = uniqueId;
        this.journeyType = journeyType;
        this.route = route;
        this.leader = leader;
        this.followers = followers;
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Journey() {
    }

    /**
     * Children go first, because a deleted Realm object can no longer be read. The size check
     * keeps get(0) off an empty list; that first follower serves only as the receiver for deleting
     * the whole list. deleteFromRealm then removes this receiver, and Realm requires it to be
     * managed and inside a write transaction.
     */
    public  void cascadeDeleteAll(Journey journey){
        journey.getRoute().cascadeDelete(journey.getRoute());
        if(journey.getFollowers().size()>0)
           journey.getFollowers().get(0).deleteAll(journey.getFollowers());
        deleteFromRealm();
    }

    /**
     * Fills this instance in place and returns it for chaining. Followers are left as they were,
     * and the route starts from the token and the pojo's location.
     */
    public Journey initFollowerJourney(UserModelPojo userModelPojo, String tokenId){
        this.uniqueId = new UuidGenerator().generateUuid();
        this.journeyType = 0;
        this.leader = new UserModel(userModelPojo);
        this.route = new Route().initOnStart(tokenId,userModelPojo.getLocation());
        return this;
    }

}
