/*
 * Serializable model of one live-batch type (id and name), filled by Gson from DATA.batchtype.
 */
package com.galnoro.models;

import java.io.Serializable;

public class BatchTypeDTO implements Serializable {
    String id = "";
    String batch_name = "";

    public String getId() {
        return id;
    }

    public String getBatch_name() {
        return batch_name;
    }
}
