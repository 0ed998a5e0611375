package com.evrirex.parentsmeeting.modules.xesmall.entity.newhome;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页运营位数据：一页运营位（matrix）与取下一页用的 nextToken。
 */
public class OperationDataEntity implements Serializable {

    private List<OperationMatrixEntity> matrix = new ArrayList<>();
    private String nextToken;

    public List<OperationMatrixEntity> getMatrix() {
        return matrix;
    }

    public void setMatrix(List<OperationMatrixEntity> matrix) {
        this.matrix = matrix;
    }

    public String getNextToken() {
        return nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }
}
