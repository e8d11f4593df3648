/*
 * Produces ids from a Snowflake whose worker id is leased from the remote distribute service. A
 * static initializer reads this node's IP and MAC once, and init sends them through
 * IDGeneratorClient and stores the returned worker id, with zero meaning "not yet assigned". The
 * first id request builds the Snowflake, initializing first if needed, and every later id call
 * goes through that single instance. While initialized, a scheduled task reports the worker id, IP
 * and MAC to the service.
 */
package com.calnelor.phoenix.generator.impl;

import com.calnelor.phoenix.client.IDGeneratorClient;
import com.calnelor.phoenix.domain.LiveStatusRequest;
import com.calnelor.phoenix.domain.LiveStatusResponse;
import com.calnelor.phoenix.exception.ClienCallException;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.util.NodeUtil;

import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;

public class DistributedIdGenerator implements IDGenerator {

    private final static Logger logger = LoggerFactory.getLogger(DistributedIdGenerator.class);

    private IDGeneratorClient idGeneratorClient;

    public DistributedIdGenerator(IDGeneratorClient idGeneratorClient){
        this.idGeneratorClient = idGeneratorClient;
    }

    /**
     * Volatile so a value stored by init is seen by other threads calling isInitialized; a worker
     * id of 0 returned by the service leaves the generator uninitialized.
     */
    private volatile long workerId = 0L;

    private static String nodeIp = null;

    private static String macAddress = null;

    public boolean isInitialized() {
        return workerId != 0L;
    }

    public void init(){
        if(isInitialized()) {
            return;
        }
        // Both values come from the static block; if either lookup failed they stay null and no
        // remote call is made.
        if(nodeIp == null || macAddress == null ) {
            logger.error("can not get node info! please retry !");
        } else {
            //获取远程 workId
            if (idGeneratorClient != null) {
                try {
                    // A null Long from the service fails on unboxing with NullPointerException,
                    // which the catch logs, leaving workerId at 0.
                    workerId = idGeneratorClient.getWorkerId(macAddress,nodeIp);
                } catch (Exception e) {
                    logger.error("获取远程workid失败!", e);
                }
                logger.info("初始化该节点分配的workerID为:{}", workerId);
            }
        }
    }


    static {
        try {
            nodeIp = NodeUtil.getNodeIp();
            macAddress = NodeUtil.getMac();
        } catch (UnknownHostException e) {
            logger.error("unknow host",e);
        } catch (Exception e) {

        }
    }
    private volatile Snowflake snowflake = null;

    private Snowflake getSnowflake() {
        if (snowflake == null) {
            // Double-checked locking: the volatile field and the second null check ensure only one
            // Snowflake is built even when several threads make their first call together.
            synchronized (Snowflake.class) {
                if (snowflake == null) {
                    if (!isInitialized()) {
                        retriableInit();
                    }
                    snowflake = new Snowflake(0L, workerId);
                }
            }
        }
        return snowflake;
    }

    @Override
    public void retriableInit() {
        int count = 0;
        // Each pass calls init and then sleeps one second; the check after the fourth pass throws
        // ClienCallException, so init runs at most four times.
        while(!isInitialized()) {
            init();
            try {
                logger.error("init failed and will retry after 1000 millisecond ....");
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                logger.error("init failed  retry after 1000  millisecond ....", e);
            }
            count +=1;
            if(count > 3) {
                throw new ClienCallException("failed after retry 3 times");  //再次失败 抛异常
            }
        }
    }

    @Override
    public long nextId() {
        return getSnowflake().nextId();
    }

    @Override
    public long[] nextId(int size) {
        return getSnowflake().nextId(size);
    }

    @Override
    public long[] nextIds(int size) {
        return getSnowflake().nextId(size);
    }

    @Override
    public String getNamespace() {
        return "distributed";
    }


    @Scheduled(fixedDelay = 600000L)    // 10 minutes 发送一次存活信息
    public void sendLiveStatus(){
        if(isInitialized()) {
            LiveStatusRequest request = new LiveStatusRequest();
            request.setWorkId(workerId);
            request.setIp(nodeIp);
            request.setMac_address(macAddress);

                try {
                    LiveStatusResponse response = idGeneratorClient.sendLiveStatus(request);
                    logger.info("{}", response);
                } catch (Exception e) {
                    logger.error("send live status failed!", e);
                }

        } else {
            logger.info("not ready!!!!!!!!!!");
        }
    }
}
