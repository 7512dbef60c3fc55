package com.valvorix.roadcast.helper;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/*Realm Migration*/
public class MyMigration implements RealmMigration {

    /**
     * Steps run in order and each one bumps oldVersion, so a version 1 database passes through
     * every later step in one call. newVersion is not read.
     */
    @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // During a migration, a DynamicRealm is exposed. A DynamicRealm is an untyped variant of a normal Realm, but
        // with the same object creation and query capabilities.
        // A DynamicRealm uses Strings instead of Class references because the Classes might not even exist or have been
        // renamed.

        // Access the Realm schema in order to create, modify or delete classes and their fields.
        RealmSchema schema = realm.getSchema();

        // Version 1 -> 2: add marker status, defaulting existing markers to "S"
       if (oldVersion == 1) {
           schema.get("Markers")
                        .addField("status", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject jobj) {
                                // Markers that already exist get status "S".
                                jobj.set("status", "S");
                            }
                        });

            oldVersion++;
        }

        // Version 2 -> 3: add marker owner info and user color
        if (oldVersion == 2) {
            // In existing rows the added fields take type defaults: 0 for the ints, false for
            // isLeader and null for username.
            schema.get("Markers")
                        .addField("userId",int.class)
                        .addField("isLeader",boolean.class)
                        .addField("username",String.class)
                        .addField("color",int.class);
            schema.get("UserModel")
                    .addField("color",int.class);

            oldVersion++;
        }
        // Version 3 -> 4: add messages and marker reactions
        if(oldVersion == 3){
            // msgKey is the primary key, so two messages cannot share a key.
            schema.create("Messages")
                    .addField("msgKey", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("text",String.class)
                    .addField("senderName",String.class)
                    .addField("senderId",String.class)
                    .addField("type",String.class)
                    .addField("url",String.class)
                    .addField("nameOfAttachment",String.class)
                    .addField("time",long.class)
                    .addField("isLeader",boolean.class)
                    .addField("currentUserId",String.class)
                    .addField("downloadedStatus",int.class);

            schema.create("Reactions")
                    .addField("userId",int.class)
                    .addField("reaction",int.class);

            // This needs the Reactions schema created just above, so it must stay after that step.
            schema.get("Markers")
                    .addRealmListField("reactions",schema.get("Reactions"));

        }
    }
}
