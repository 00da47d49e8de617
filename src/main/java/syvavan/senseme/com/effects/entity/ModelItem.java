package syvavan.senseme.com.effects.entity;

/**
 * One detection model of the effects engine, as listed in assets json_data/a_models.json:
 * its file under the app's external files folder, whether it must be loaded before the camera
 * starts, and whether it is an animal (rather than a human) model.
 */
public class ModelItem {
    public String model_asset_path;
    public boolean preload_required;
    public boolean is_animal_model;
}
