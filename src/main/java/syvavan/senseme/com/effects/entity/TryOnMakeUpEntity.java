/*
 * Pairs a display name with a try-on type. The no-argument constructor leaves name null and type
 * 0, and only the type can be changed later.
 */
package syvavan.senseme.com.effects.entity;

/** A try-on makeup item; beauty_type is the engine's try-on type (701-711). */
public class TryOnMakeUpEntity {
    private String name;
    private int beauty_type;

    public TryOnMakeUpEntity() {
    }

    public TryOnMakeUpEntity(String name, int beauty_type) {
        this.name = name;
        this.beauty_type = beauty_type;
    }

    public String getName() {
        return name;
    }

    public int getBeauty_type() {
        return beauty_type;
    }

    public void setBeauty_type(int beauty_type) {
        this.beauty_type = beauty_type;
    }
}
