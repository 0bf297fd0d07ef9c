package com.allebex.manageproduct.Room.Local;

import com.allebex.manageproduct.Room.Database.IProductDataSource;
import com.allebex.manageproduct.Room.Model.Product;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The product data source over the local Room table.
 */
public class ProductDataSource implements IProductDataSource {

    private ProductDAO productDAO;

    public ProductDataSource(ProductDAO productDAO) {
        this.productDAO = productDAO;
    }

    @Override
    public Flowable<Product> getProductById(int id) {
        return productDAO.getProductById(id);
    }

    /**
     * query holds the selected tag ids, each followed by a comma ("3,7,"; "" for none), and
     * category the selected category id (0 for any). Keeps the products of that category whose
     * tag list holds every selected id.
     */
    @Override
    public Flowable<List<Product>> getProductFilter(String query, int category) {
        return productDAO.getProductByCategory(category).map(products -> {
            List<Product> filtered = new ArrayList<>();
            for (Product product : products) {
                if (hasEveryTag(product, query)) {
                    filtered.add(product);
                }
            }
            return filtered;
        });
    }

    private boolean hasEveryTag(Product product, String query) {
        String tags = "," + product.getTag();
        for (String id : query.split(",")) {
            if (!id.isEmpty() && !tags.contains("," + id + ",")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Flowable<List<Product>> getAllProduct() {
        return productDAO.getAllProduct();
    }

    @Override
    public void insertProduct(Product... products) {
        productDAO.insertProduct(products);
    }

    @Override
    public void deleteProduct(Product product) {
        productDAO.deleteProduct(product);
    }
}
