/*
 * Enumerates the asset kinds; AssetManager keeps one list per value.
 */
package framework.netherdroidfree;

/**
 * Lists all the types of assets the AssetManager is able to find
 */
public enum AssetType {
   
   Texture;
}
