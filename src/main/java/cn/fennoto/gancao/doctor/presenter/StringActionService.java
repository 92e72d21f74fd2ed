package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that submits one JSON string.
 */
public interface StringActionService {
    void submit(String json);
}
