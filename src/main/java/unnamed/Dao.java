package unnamed;

import com.j256.ormlite.dao.RuntimeExceptionDao;

/**
 * A DAO whose operations throw unchecked exceptions.
 */
public class Dao<T, ID> extends RuntimeExceptionDao<T, ID> {

    public Dao(com.j256.ormlite.dao.Dao<T, ID> dao) {
        super(dao);
    }

    public int insert(T data) {
        return create(data);
    }
}
