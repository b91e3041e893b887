// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class ShapelessRecipe {
	public final ItemStack result;
	public final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) { this.result = result; }

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		// Sorted to suit Server.craft; Bukkit keeps the order of adding.
		Collections.sort(ingredients);
		return this;
	}
}
