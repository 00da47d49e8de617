package syvavan.senseme.com.effects.entity;

/** One beauty type and the strength a try-on look sets it to. */
public class BasicEffectEntity {
    private int type;
    private float strength;

    public BasicEffectEntity() {
    }

    public BasicEffectEntity(int type, float strength) {
        this.type = type;
        this.strength = strength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
